package com.elteren.teldevik.ui.my_lists.list_details

import request.RequestDefaults
import request.RequestState
import app.cart.ui2.UiEvent
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.network.response.FavouriteItemWrapper
import com.elteren.teldevik.network.response.MyList

/**
 * Screen state for one list. Each request field starts at RequestDefaults.INITIAL and is tracked
 * on its own, so one request's progress does not change another's.
 */
data class ListDetailsState(
    val listID :String,
    val cartCount :Int = 0,
    val listName :String = "",
    val listItems :List<FavouriteItemWrapper> = emptyList(),
    val wrappedListItems :List<FavouriteItemWrapper> = emptyList(),
    val otherLists :List<MyList> = emptyList(),
    val itemsTotal :Double = 0.0,
    val hidePrices :Boolean = false,
    val markUpPercentage :Int = 0,
    val isShowPriceMarkUp :Boolean = false,
    val event : UiEvent? = null,
    val refreshMyListsEvent : Boolean = false,
    val isSelectAllBoxChecked :Boolean = false,
    val isAddToCartEnabled :Boolean = false,
    val totalQuantitySelected :Int = 0,
    val totalAmountSelected :Double = 0.0,
    val getListDetailsRequest : RequestState = RequestDefaults.INITIAL,
    val updateListNameRequest : RequestState = RequestDefaults.INITIAL,
    val deleteListRequest : RequestState = RequestDefaults.INITIAL,
    val updateItemRequest : RequestState = RequestDefaults.INITIAL,
    val removeItemRequest : RequestState = RequestDefaults.INITIAL,
    val addItemsToCartRequest : RequestState = RequestDefaults.INITIAL,
    val moveCopyItemsRequest : RequestState = RequestDefaults.INITIAL,
    val isUserLoggedIn :Boolean = false
    ) : MvRxState
