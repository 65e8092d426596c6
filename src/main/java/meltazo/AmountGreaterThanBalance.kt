/*
 * AmountError carrying an InvoiceGroup and an index, compared by value.
 */
package meltazo

data class AmountGreaterThanBalance(val dueSchedule: InvoiceGroup, val index: Int) : AmountError
