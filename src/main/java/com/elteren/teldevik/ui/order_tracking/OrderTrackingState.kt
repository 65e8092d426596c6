/*
 * Holds the order tracking screen's state for a single orderID: two separate request statuses, the
 * loaded details and an optional event.
 */
package com.elteren.teldevik.ui.order_tracking

import request.RequestDefaults
import request.RequestState
import com.airbnb.mvrx.MvRxState

/**
 * Both request states start at INITIAL, and details and event start null.
 */
data class OrderTrackingState(
    val orderID: String,
    val request: RequestState = RequestDefaults.INITIAL,
    val markAsReceivedRequest: RequestState = RequestDefaults.INITIAL,
    val orderDetails: OrderTrackingDetails? = null,
    val event: OrderTrackingEvent? = null
) : MvRxState
