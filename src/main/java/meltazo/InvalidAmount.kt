package meltazo

/** Type of InvalidAmount error */
data class InvalidAmount(val dueSchedule: InvoiceGroup, val index: Int) : AmountError
