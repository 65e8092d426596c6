package meltazo

/**
 * Stores which invoice groups (see [InvoiceGroup]) are expanded.
 * Every group is expanded by default.
 */
data class GroupState(val isOverdueExpanded: Boolean = true, val isDueThisMonthExpanded: Boolean = true, val isNotDueExpanded : Boolean = true)
