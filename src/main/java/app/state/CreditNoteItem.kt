/*
 * Pairs a UsableCreditNote with list selection and enabled flags. By default it is unselected and
 * enabled.
 */
package app.state

import com.teldevik.core.entities.UsableCreditNote

data class CreditNoteItem(val usableCreditNote: UsableCreditNote, val isSelected: Boolean = false, val isEnabled: Boolean = true) {
    override fun toString(): String =
        "UsableCreditNoteWrapper(usableCreditNote=$usableCreditNote, isSelected=$isSelected, isEnabled=$isEnabled)"
}
