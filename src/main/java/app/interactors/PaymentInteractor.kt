/*
 * Applies credit notes to an invoice through CreditNoteRepository.
 */
package app.interactors

import app.datasources.CreditNoteRepository
import com.teldevik.core.entities.UsableCreditNote

class PaymentInteractor(private val paymentDataSource: CreditNoteRepository) {
    fun applyCreditNotes(invoiceCode: String, creditNotes: List<UsableCreditNote>) =
        paymentDataSource.applyCreditNotes(invoiceCode, creditNotes)

    /**
     * Payment methods here are the repository's active credit notes.
     */
    fun getPaymentMethods() = paymentDataSource.getActiveCreditNotes()
}
