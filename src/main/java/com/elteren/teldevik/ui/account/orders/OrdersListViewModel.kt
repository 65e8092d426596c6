/*
 * Drives a paged order-history screen where each request fetches ten orders for page + 1. It uses
 * the plain history endpoint when no filter is set, and otherwise the search endpoint with query,
 * product code, status and dates. Both paths write the Async result into ordersListRequest,
 * replace the list on the first page and append on later ones, and take maxPage and page from the
 * first PageDetail entry. The filter setters only store values, so searchWithFilters, clearOrders
 * or refreshOrders must follow for a new filter to fetch anything.
 */
package com.elteren.teldevik.ui.account.orders

import analytics.Analytics
import analytics.ScreenName
import app.base.BaseMvRxViewModel
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import orders.OrderHistoryWrapper

class OrdersListViewModel(
    initialState: OrdersListState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : BaseMvRxViewModel<OrdersListState>(initialState = initialState) {

    /**
     * Clears only the date range and product code; searchQuery and status are kept, and nothing is
     * refetched.
     */
    fun resetState() {
        setState {
            copy(startDate = null, endDate = null, productCodeQuery = null)
        }
    }

    /**
     * Skips while a request is in flight, and once maxPage is known stops past the last page: with
     * maxPage 3 and page 3, 3 < 4, so no request is made.
     */
    fun loadNextPage() = withState {
        if (it.ordersListRequest is Loading) return@withState
        if (it.maxPage != OrdersListState.NO_MAX_PAGE && it.maxPage < (it.page + 1)) return@withState

        val request = NetworkRequest.service
            .getOrdersHistory(10, it.page + 1)
            .compose(RequestTransformers.defaultSchedulers())

        // The page check reads it, the state captured when the call started, so from page 0 the
        // result replaces orders. A missing PageDetail sets maxPage back to -1 and keeps the
        // current page.
        request.execute { state ->
            this.copy(
                ordersListRequest = state,
                // Pages after the first are appended to the orders already loaded
                orders =
                    if (it.page + 1 != 1) this.orders + (state()
                        ?.Result?.OrderHistory?.map { orderHistory ->
                            OrderHistoryWrapper(orderHistory)
                        }
                        ?: listOf())
                    else (state()?.Result?.OrderHistory?.map { orderHistory ->
                        OrderHistoryWrapper(orderHistory)
                    } ?: listOf()),
                maxPage = (state()?.Result?.PageDetail?.firstOrNull()?.AllPages ?: -1),
                page = (state()?.Result?.PageDetail?.firstOrNull()?.Current ?: this.page)
            )
        }
    }

    /**
     * Resets paging and hides the filter box but keeps every filter value, then always fetches
     * through the search endpoint.
     */
    fun clearOrders() {
        setState {
            copy(
                ordersListRequest = Uninitialized,
                orders = listOf(),
                maxPage = -1,
                page = 0,
                isFilterBoxVisible = false
            )
        }
        searchOrders()
    }

    fun toggleOrderSelection(order: OrderHistoryWrapper) {

        setState {
            // Orders are matched by SalesOrderCode, and the replacement is built from the
            // passed-in order rather than the one held in state. With no match the state is copied
            // unchanged.
            val updatedOrder = order.copy(isExpanded = !order.isExpanded)
            val index =
                orders.indexOfFirst { it.order.SalesOrderCode == order.order.SalesOrderCode }
            if (index != -1) {
                val mutableList = orders.toMutableList()
                mutableList[index] = updatedOrder
                copy(orders = mutableList)
            } else {
                copy()
            }
        }
    }

    fun setEndDate(date: Calendar) {
        setState {
            copy(endDate = date)
        }
    }

    /**
     * Continues paging on whichever endpoint fits the current filters, without clearing the loaded
     * list.
     */
    fun refreshOrders() = withState {
        if (hasNoFilters(it)) {
            loadNextPage()
        } else {
            searchOrders()
        }
    }

    fun toggleFilterBox() {
        setState {
            copy(isFilterBoxVisible = !isFilterBoxVisible)
        }
    }

    fun setProductCode(code: String) {
        setState {
            copy(productCodeQuery = code)
        }
    }

    fun setSearchQuery(query: String) {
        setState {
            copy(searchQuery = query)
        }
        // Every change to the search text restarts the list from page one.
        searchWithFilters()
    }

    fun setStartDate(date: Calendar) {
        setState {
            copy(startDate = date)
        }
    }

    /**
     * An empty searchQuery or productCodeQuery counts as no filter. status is not checked, so a
     * status filter on its own never routes to search.
     */
    private fun hasNoFilters(state: OrdersListState) =
        (state.searchQuery.isNullOrEmpty()
                && state.productCodeQuery.isNullOrEmpty()
                && state.startDate == null
                && state.endDate == null)

    private fun searchOrders() = withState { state ->
        if (state.ordersListRequest is Loading) return@withState
        // Uses the same in-flight and last-page guards as loadNextPage, with -1 written out in
        // place of NO_MAX_PAGE.
        if (state.maxPage != -1 && state.maxPage < (state.page + 1)) return@withState

        // Dates are sent as month-day-year strings in the English locale, or as null when unset.
        val startDate = state.startDate?.let {
            SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(it.timeInMillis)
        }

        val endDate = state.endDate?.let {
            SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(it.timeInMillis)
        }

        val request = NetworkRequest.service
            .searchOrderHistory(
                state.searchQuery,
                10,
                state.page + 1,
                state.productCodeQuery,
                (state.status),
                startDate,
                endDate
            )
            .compose(RequestTransformers.defaultSchedulers())

        request.execute { requestState ->
            copy(
                ordersListRequest = requestState,
                orders =
                    if (state.page + 1 != 1) {
                        orders + (requestState()
                            ?.Result?.OrderHistory?.map { orderHistory ->
                                OrderHistoryWrapper(orderHistory)
                            } ?: listOf())
                    } else {
                        requestState()
                            ?.Result?.OrderHistory?.map { orderHistory ->
                                OrderHistoryWrapper(orderHistory)
                            } ?: listOf()
                    },
                maxPage = requestState()?.Result?.PageDetail?.firstOrNull()?.AllPages
                    ?: -1,
                page = requestState()?.Result?.PageDetail?.firstOrNull()?.Current
                    ?: this.page
            )
        }
    }

    fun searchWithFilters() = withState { state ->
        setState { copy(ordersListRequest = Uninitialized, orders = listOf(), maxPage = -1, page = 0) }
        if (hasNoFilters(state)) {
            loadNextPage()
        } else {
            searchOrders()
        }
    }

    fun attachSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ORDER_LIST, lifecycle)
    }

    fun trackScreenView() {
        analyticsManager.trackScreen(ScreenName.ORDER_LIST)
    }

    companion object : MavericksViewModelFactory<OrdersListViewModel, OrdersListState> {
        /**
         * Each ViewModel gets the app-wide analytics manager and a new SurveyPresenter as its
         * survey launcher.
         */
        override fun create(viewModelContext: ViewModelContext, state: OrdersListState): OrdersListViewModel {
            return OrdersListViewModel(
                state,
                TeldevikApp.getInstance().analyticsManager,
                SurveyPresenter()
            )
        }
    }
}
