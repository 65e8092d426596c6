/*
 * Holds the invoice list screen state: the latest page request, the loaded invoices, the current
 * and last known page, and the unpaid-only filter.
 */
package com.elteren.teldevik.ui.account.invoices

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.invoices.InvoiceHistoryWrapper
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.PagedInvoiceHistory

data class InvoicesListState(
    val request: Async<PagedInvoiceHistory> = Uninitialized,
    val invoices: List<InvoiceHistoryWrapper> = emptyList(),
    val maxPage: Int = UNKNOWN_MAX_PAGE,
    val page: Int = 0,
    val showUnpaidOnly: Boolean = false
) : MvRxState {
    companion object {
        /**
         * Marks maxPage before any response has set it.
         */
        const val UNKNOWN_MAX_PAGE = -1
    }
}
