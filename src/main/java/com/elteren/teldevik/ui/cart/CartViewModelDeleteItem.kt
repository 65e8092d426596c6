/*
 * Deletes a cart line through the repository and folds the reply into cart state. deleteCartItem
 * picks the kit or single-item call by itemType, then hands the result to a reducer run by
 * updateState. On success the reducer calls refreshCart and drops matching lines locally. On
 * error, and for kits also on a reply whose result isn't true, it puts the item back through
 * addCartItem.
 */
package com.elteren.teldevik.ui.cart

import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.network.response.CartItem2
import app.cart.events.CartFooterItem
import app.loyalty3.LoyaltySection
import app.result2.Result2

private fun reduceAfterDeleteItem(
  result: Result2<Any?>,
  model: CartViewModel,
  item: CartItem2,
  state: CartState
): CartState {
  var newState: CartState
  if (result is Result2.Success) {
    model.refreshCart()
    val remainingItems = ArrayList<CartItem2>()
    // Every line sharing the deleted itemCode is dropped, e.g. cart [A, B, A] minus A leaves [B].
    for (cartItem in state.cartItems) {
      if (cartItem.itemCode != item.itemCode) {
        remainingItems.add(cartItem)
      }
    }
    // The footer event is set only for MyReward items; otherwise event becomes null, clearing any
    // pending one.
    val footerEvent = if (item.rewardType == LoyaltySection.MyReward.label) CartFooterItem.INSTANCE else null
    newState = state.copy(cartItems = remainingItems, isUpdateCartItemLoading = false, event = footerEvent)
  } else if (result is Result2.Error) {
    // Failed deletion: the item is put back into the cart.
    newState = model.addCartItem(state, item)
  } else {
    throw NoWhenBranchMatchedException()
  }
  return newState
}

private fun reduceAfterDeleteKit(
  result: Result2<Any?>,
  model: CartViewModel,
  item: CartItem2,
  state: CartState
): CartState {
  var newState: CartState
  if (result is Result2.Success) {
    model.refreshCart()
    val response = (result.data as SimpleResponse?)
    // A null reply or a result of false or null counts as failure.
    if (response?.result == true) {
      // Example: lines (K, g1) and (K, g2); deleting (K, g1) keeps only (K, g2).
      val remainingItems = ArrayList<CartItem2>()
      for (cartItem in state.cartItems) {
        // A kit line is identified by both its item code and its cart record GUID.
        if (((cartItem.itemCode != item.itemCode) || (cartItem.shoppingCartRecGUID != item.shoppingCartRecGUID))) {
          remainingItems.add(cartItem)
        }
      }
      newState = state.copy(cartItems = remainingItems, isUpdateCartItemLoading = false)
    } else {
      newState = model.addCartItem(state, item)
    }
  } else if (result is Result2.Error) {
    newState = model.addCartItem(state, item)
  } else {
    throw NoWhenBranchMatchedException()
  }
  return newState
}

internal suspend fun CartViewModel.deleteCartItem(item: CartItem2) {
  // Exact, case-sensitive match; any other itemType deletes by code and unit only.
  if ((item.itemType == "Kit")) {
    val result =
      cartRepository.deleteKitFromCart(item.itemCode, item.unitMeasureCode, item.shoppingCartRecGUID)
    updateState { state -> reduceAfterDeleteKit(result, this@deleteCartItem, item, state) }
  } else {
    val result = cartRepository.deleteFromCart(item.itemCode, item.unitMeasureCode)
    updateState { state -> reduceAfterDeleteItem(result, this@deleteCartItem, item, state) }
  }
}
