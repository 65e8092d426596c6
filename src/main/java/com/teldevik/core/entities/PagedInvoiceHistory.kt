/*
 * Wraps a list of invoice history entries with nullable current and maximum page numbers.
 */
package com.teldevik.core.entities

data class PagedInvoiceHistory(
    val invoiceHistory: List<InvoiceHistory>,
    val currentPage: Int?,
    val maxPages: Int?,
)
