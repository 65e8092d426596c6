/*
 * Wraps a CreditNote with amount to use, selection, enabled flag and balance; defaults are
 * unselected, enabled and zero.
 */
package app.checkout

import com.elteren.teldevik.ui.checkout.modals.payment.CreditNote

data class CreditNoteWrapper(
    val originalNote: CreditNote,
    val amountToBeUsed: Double = 0.0,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val balance: Double = 0.0
)
