/*
 * Holds the screen state for one order's details, keyed by orderCode. Each request is kept as an
 * Async alongside the values derived from it. A nullable event field carries one-shot UI actions.
 * Two booleans decide whether the PDF and cancel-order buttons show.
 */
package com.elteren.teldevik.ui.order_details

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.network.response.PojoSuccess
import app.orderdetails.OrderDetailsPresModel
import presentation.OrderEvent

data class OrderDetailsState(
    val orderCode: String,
    val orderDetailsRequest: Async<OrderDetailsPresModel> = Uninitialized,
    val orderDetailsPresModel: OrderDetailsPresModel? = null,
    val viewPDFRequest: Async<ViewPdf> = Uninitialized,
    val cancelOrderRequest: Async<PojoSuccess> = Uninitialized,
    val viewPDFEvent: ViewPdf? = null,
    val event: OrderEvent? = null,
    val isViewPdfVisible: Boolean = false,
    val isCancelOrderVisible: Boolean = false,
) : MvRxState
