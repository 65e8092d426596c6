/*
 * Each filter is a constant; its ordinal follows the listed order.
 */
package meltazo

/** The quick selections of the invoice list: every invoice, the ones due this month, the overdue ones. */
enum class InvoiceFilter {
    ALL_INVOICES,
    DUE_THIS_MONTH,
    OVERDUE
}
