/*
 * Recomputes a credit-note allocation when one note is selected or cleared. It finds the note by
 * its credit code, sets how much of that note to use against what is still owed, refreshes every
 * note's balance, and returns the new list with the total used and the amount left. It returns
 * null when no note has that code.
 */
package credits

import com.teldevik.core.entities.UsableCreditNote

class SelectCreditNoteUseCase {

    data class UseCreditNoteResult(val updatedNotes: List<UsableCreditNote>, val totalCreditsUsing: Double, val amountLeft: Double)

    fun allocate(
        creditNoteCode: String,
        isSelected: Boolean,
        allCreditNotes: List<UsableCreditNote>,
        totalAmountToPay: Double,
    ): UseCreditNoteResult? {
        val index = allCreditNotes.indexOfFirst { it.originalNote.creditCode == creditNoteCode }
        if (index == -1) return null

        val note = allCreditNotes[index]

        val currentlyUsed = allCreditNotes.sumOf { it.amountToBeUsed }
        /**
         * The previous amount of the targeted note is counted here too. For example, paying 100
         * with 70 already used on other notes gives 30.
         */
        val remainingInvoice = totalAmountToPay - currentlyUsed

        // A selected note covers at most what is still left to pay
        val newAmountToUse = when {
            isSelected.not() -> 0.0
            // A note is used in full only when the remaining amount covers it. With 30 remaining
            // and an availableRate of 50, the else branch gives 30, and that note's balance
            // becomes 20.
            remainingInvoice >= note.originalNote.availableRate -> note.originalNote.availableRate
            else -> remainingInvoice
        }

        /**
         * Each note's balance is recomputed from the original, so repeated calls never
         * drift.
         */
        val updatedList = allCreditNotes.toMutableList().also {
            it[index] = note.copy(amountToBeUsed = newAmountToUse)
        }.map { item ->
            item.copy(balance = item.originalNote.availableRate - item.amountToBeUsed)
        }

        val totalUsed = updatedList.sumOf { it.amountToBeUsed }

        /**
         * amountLeft is the amount to pay minus the new total. For example, 100 - (70 + 30) = 0.
         */
        return UseCreditNoteResult(
            updatedNotes = updatedList, totalCreditsUsing = totalUsed, amountLeft = totalAmountToPay - totalUsed
        )
    }
}
