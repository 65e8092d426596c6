/*
 * Holds the immutable state of the paged order list: the latest request result, the wrapped orders
 * on screen, the current page and total pages, the filter inputs and whether the filter box shows.
 * page 0 means nothing is loaded yet, and maxPage NO_MAX_PAGE means the total is unknown.
 */
package com.elteren.teldevik.ui.account.orders

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.account.orders.Modals.PojoOrders
import java.util.Calendar
import orders.OrderHistoryWrapper

data class OrdersListState(
    val ordersListRequest: Async<PojoOrders> = Uninitialized,
    val orders: List<OrderHistoryWrapper> = emptyList(),
    val maxPage: Int = NO_MAX_PAGE,
    val page: Int = 0,
    val searchQuery: String? = null,
    val isFilterBoxVisible: Boolean = false,
    val startDate: Calendar? = null,
    val endDate: Calendar? = null,
    val productCodeQuery: String? = null,
    val status: String? = null
) : MvRxState {
    companion object {
        const val NO_MAX_PAGE = -1
    }
}
