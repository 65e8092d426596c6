/*
 * Models an invoice's due state: overdue by some days, due in some days, due today, or not yet
 * known. The unknown state is also reachable through DueDateDefaults.
 */
package billing

/**
 * When the invoice falls due, counted in whole days.
 */
sealed class DueDate {
    /** Not known yet (the invoice has not loaded). */
    object None : DueDate()
}

data class Overdue(val days: Int) : DueDate()

data class DueIn(val days: Int) : DueDate()

object DueToday : DueDate()

object DueDateDefaults {
    /**
     * Typed as DueDate so callers get the base type and not the None object's type.
     */
    val NONE: DueDate = DueDate.None
}
