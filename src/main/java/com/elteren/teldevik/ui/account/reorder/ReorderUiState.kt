/*
 * Immutable Mavericks state for the reorder screen. Each request field holds the Async result of
 * one call, and the order detail load fills orders and salesOrderCode.
 */
package com.elteren.teldevik.ui.account.reorder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.OrdersDetail
import com.teldevik.core.entities.SimpleResult

data class ReorderUiState(
        val getOrdersDetailRequest: Async<*> = Uninitialized,
        val addItemsToCartRequest : Async<SimpleResult> = Uninitialized,
        val reorderRequest: Async<SimpleResult> = Uninitialized,
        val orders: List<OrdersDetail> = emptyList(),
        val salesOrderCode: String = "",
        val message: String? = null,
        val cartCount: Int = 0
): MvRxState
