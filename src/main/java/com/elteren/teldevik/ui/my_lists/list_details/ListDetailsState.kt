/*
 * Holds the immutable MvRx state of one list's detail screen. It covers the list's items and the
 * items shown, the user's other lists, pricing and markup settings, and selection totals. It also
 * keeps a separate request state for each network operation, so each operation's progress is
 * tracked on its own.
 */
package com.elteren.teldevik.ui.my_lists.list_details

import request.RequestDefaults
import request.RequestState
import app.cart.ui2.UiEvent
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.network.response.FavouriteItemWrapper
import com.elteren.teldevik.network.response.MyList

/**
 * listID is the only property without a default, so every instance must be built with it. All
 * other fields start empty, zero, false, null or at RequestDefaults.INITIAL. As a data class, it
 * is updated through copy rather than by changing fields.
 */
data class ListDetailsState(
    val listID :String,
    val cartCount :Int = 0,
    val listName :String = "",
    val listItems :List<FavouriteItemWrapper> = emptyList(),
    val displayItems :List<FavouriteItemWrapper> = emptyList(),
    val otherLists :List<MyList> = emptyList(),
    val totalPrice :Double = 0.0,
    val hidePrice :Boolean = false,
    val markUpPercentage :Int = 0,
    val showMarkedUpPrice :Boolean = false,
    val uiEvent : UiEvent? = null,
    val isSuccess : Boolean = false,
    val isSelectAllBoxChecked :Boolean = false,
    val hasSelectedItems :Boolean = false,
    val selectedQuantity :Int = 0,
    val selectedSubtotal :Double = 0.0,
    val listDetailsRequest : RequestState = RequestDefaults.INITIAL,
    val renameListRequest : RequestState = RequestDefaults.INITIAL,
    val deleteListRequest : RequestState = RequestDefaults.INITIAL,
    val updateItemRequest : RequestState = RequestDefaults.INITIAL,
    val deleteItemRequest : RequestState = RequestDefaults.INITIAL,
    val addToCartRequest : RequestState = RequestDefaults.INITIAL,
    val moveCopyRequest : RequestState = RequestDefaults.INITIAL,
    val userLoggedIn :Boolean = false
    ) : MvRxState
