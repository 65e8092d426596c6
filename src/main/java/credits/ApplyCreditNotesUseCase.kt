/*
 * Applies the chosen credit notes to an invoice through the payment interactor and turns the reply
 * into an Outcome. An empty selection fails at once, before any backend call. Otherwise a
 * Result2.Success becomes the sum of each note's amountToBeUsed, and any other result becomes a
 * BackendError built from the result's message.
 */
package credits

import app.config2.BackendError
import app.config2.Outcome
import app.config2.Result2
import app.interactors.PaymentInteractor
import com.teldevik.core.entities.UsableCreditNote
import app.config2.DomainError
import io.reactivex.Single

class ApplyCreditNotesUseCase(private val paymentRepository: PaymentInteractor) {

    fun execute(invoiceCode: String, creditNotes: List<UsableCreditNote>): Single<Outcome<Double, DomainError>> =
        if (creditNotes.isEmpty()) {
            // The interactor is not called when nothing is selected, so an empty list never
            // reaches the backend.
            Single.just(Outcome.Failure(CreditSelection.NO_CREDITS_SELECTED))
        } else paymentRepository.applyCreditNotes(invoiceCode, creditNotes)
            .map { result -> mapSelection(creditNotes, result) }

    private fun mapSelection(selections: List<UsableCreditNote>, result: Result2): Outcome<Double, DomainError> =
        if (result is Result2.Success) {
            // The total comes from the local selections, not from the backend reply; for example,
            // notes using 30.0 and 20.5 give 50.5.
            val totalAmountApplied = selections.sumOf { it.amountToBeUsed }
            Outcome.Success(totalAmountApplied)
        } else Outcome.Failure(BackendError(result.message))

}
