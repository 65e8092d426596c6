/*
 * Declaration order gives Overdue, DueThisMonth and NotDue the ordinals 0, 1 and 2.
 */
package meltazo

/** The due-status groups the unpaid invoices are listed under, in list order. */
enum class InvoiceGroup {
    Overdue,
    DueThisMonth,
    NotDue
}
