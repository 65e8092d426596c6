/*
 * Holds the received-items screen state as an immutable MvRx state: the invoice code, display
 * rows, checked and to-check counts, receive-all flag, mark-all request state and an optional
 * event.
 */
package com.elteren.teldevik.ui.received_items

import com.airbnb.mvrx.MvRxState
import ui.received_items.FeedTabType
import request.RequestDefaults
import request.RequestState

data class ReceivedItemsState(
    val invoiceCode: String,
    val invoiceItems: List<ReceivableItemRow> = emptyList(),
    val checkedCount: Int = 0,
    val toCheckCount: Int = 0,
    val isReceiveAllChecked: Boolean = false,
    val markAllItemsRequest: RequestState = RequestDefaults.INITIAL,
    val event: FeedTabType? = null
) : MvRxState
