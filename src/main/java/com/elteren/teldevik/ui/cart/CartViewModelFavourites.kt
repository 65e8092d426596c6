/*
 * Saves the cart items allowed on a list to a favourites list, then reduces the reply into cart
 * state. saveFavourites filters by canBeAddedToList, sends code and quantity pairs, and runs
 * reduceAfterFavourites inside updateState. A true reply raises AddedToListEvent, while false,
 * null or error replies raise ShowError. Every handled outcome clears isLoading.
 */
package com.elteren.teldevik.ui.cart

import com.elteren.teldevik.R
import com.elteren.teldevik.data.cart.remote.api.request.FavouriteItem
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import app.cart.events.AddedToListEvent
import app.cart.events.ShowError
import app.result2.Result2

private fun reduceAfterFavourites(
  result: Result2<Any?>,
  removeFromCartAfterSuccess: Boolean,
  listName: String,
  state: CartState
): CartState {
  if (result is Result2.Success) {
    val response = (result.data as SimpleResponse?)
    if (response?.result == true) {
      // When removing, only items with canBeClearedFromList false stay and the favourites message
      // is used; otherwise the cart stays unchanged.
      val pair = when (removeFromCartAfterSuccess) {
        true -> R.string.added_to_favourites to
          state.cartItems.filter { cartItem -> !cartItem.canBeClearedFromList }
        else -> R.string.added_to_list to state.cartItems
      }
      val resId = pair.component1()
      val nonFavouritesCartItems = pair.component2()
      return state.copy(
        cartItems = nonFavouritesCartItems,
        event = AddedToListEvent(
          listName,
          resId,
          response.message ?: ""
        ),
        isLoading = false
      )
    } else {
      return state.copy(event = ShowError(), isLoading = false)
    }
  } else if (result is Result2.Error) {
    return state.copy(event = ShowError(), isLoading = false)
  } else {
    throw NoWhenBranchMatchedException()
  }
}

internal suspend fun CartViewModel.saveFavourites(
  state: CartState,
  removeFromCartAfterSuccess: Boolean,
  listId: String,
  listName: String
) {
  // Only items allowed on a list are sent; a null entry throws here.
  val favouritesCartItems = state.cartItems.filter { cartItem -> cartItem.canBeAddedToList }
  // Tracking runs before the request, so it happens even if the save fails.
  if (removeFromCartAfterSuccess) trackCartItems(favouritesCartItems)
  // A listId that isn't an integer, e.g. "abc", is sent as 0.
  val result = cartRepository.saveCartToFavourites(
    listId.toIntOrNull() ?: 0,
    favouritesCartItems.map { cartItem ->
      FavouriteItem(itemCode = cartItem.itemCode, quantity = cartItem.quantity)
    },
    removeFromCartAfterSuccess
  )
  // The reducer works on the state current at update time, not the state argument.
  updateState { currentState ->
    reduceAfterFavourites(result, removeFromCartAfterSuccess, listName, currentState)
  }
}
