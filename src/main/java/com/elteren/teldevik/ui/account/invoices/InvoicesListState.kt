package com.elteren.teldevik.ui.account.invoices

import mvrx.RequestDefaults
import mvrx.RequestState
import invoices.InvoiceItem
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.PagedInvoiceHistory

/**
 * Page 0 means nothing has loaded yet; maxPage stays unknown until the first response reports it.
 */
data class InvoicesListState(
    val request: RequestState<PagedInvoiceHistory> = RequestDefaults.UNINITIALIZED,
    val invoices: List<InvoiceItem> = emptyList(),
    val maxPage: Int = UNKNOWN_MAX_PAGE,
    val page: Int = 0,
    val showUnpaidOnly: Boolean = false
) : MvRxState {
    companion object {
        /**
         * Marks that no page count is known, so paging is not limited.
         */
        const val UNKNOWN_MAX_PAGE = -1
    }
}
