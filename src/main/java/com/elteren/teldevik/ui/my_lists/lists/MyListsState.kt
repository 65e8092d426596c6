/*
 * Holds the screen state for the lists screen. It keeps the raw lists from the server alongside
 * copies wrapped with price display data, plus the cart count, price flags, request progress and a
 * pending one-shot event.
 */
package com.elteren.teldevik.ui.my_lists.lists

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.network.response.CreateListResponse
import com.elteren.teldevik.network.response.MyList
import com.elteren.teldevik.network.response.MyListsResponse
import ui.mylists.lists.ListsEvent

data class MyListsState(
    val lists: List<MyList> = emptyList(),
    val wrappedLists: List<MyListItems.PricedMyList> = emptyList(),
    val cartCount: Int = 0,
    val hidePrices: Boolean = false,
    val markUpPercentage: Int = 0,
    val isShowPriceMarkUp: Boolean = false,
    val myListsRequest: Async<MyListsResponse> = Uninitialized,
    val addNewListRequest: Async<CreateListResponse> = Uninitialized,
    val event: ListsEvent? = null,
    val isUserLoggedIn: Boolean = false
) : MvRxState {

    /**
     * True only while the lists fetch is in flight; the add-list request does not affect it.
     */
    val isLoading: Boolean
        get() = myListsRequest is Loading
}
