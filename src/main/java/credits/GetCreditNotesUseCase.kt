/*
 * Loads credit notes through the payment interactor's getPaymentMethods. Each note is wrapped in a
 * UsableCreditNote built from the note itself, 0.0 and that note's availableRate.
 */
package credits

import app.interactors.PaymentInteractor
import com.teldevik.core.entities.CreditNote
import com.teldevik.core.entities.UsableCreditNote
import io.reactivex.Single

class GetCreditNotesUseCase(private val paymentRepository: PaymentInteractor) {

    fun fetchUsableCreditNotes(): Single<List<UsableCreditNote>> {
        return paymentRepository.getPaymentMethods().map { creditNotes -> toUsableCreditNotes(creditNotes) }
    }

    private fun toUsableCreditNotes(notes: List<CreditNote>) = notes.map { UsableCreditNote(it, 0.0, it.availableRate) }

}
