/*
 * Pairs an invoice with per-row expansion and loading-placeholder flags.
 */
package app.invoices

import com.teldevik.core.entities.InvoiceHistory

data class InvoiceHistoryWrapper(
    val invoice: InvoiceHistory,
    val isExpanded: Boolean = false,
    val isLoadingView: Boolean = false
)
