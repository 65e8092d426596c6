package credits

import app.config2.BackendError
import app.config2.Outcome
import app.config2.Result2
import app.interactors.PaymentInteractor
import com.teldevik.core.entities.UsableCreditNote
import zg.r_2

class ApplyCreditNotesUseCase(private val paymentRepository: PaymentInteractor) {

    fun execute(invoiceCode: String, creditNotes: List<UsableCreditNote>): r_2<Outcome<*, *>> =
        if (creditNotes.isEmpty()) {
            r_2.p(Outcome.Failure(CreditSelection.NO_CREDITS_SELECTED))
        } else paymentRepository.applyCreditNotes(invoiceCode, creditNotes)
            .q { result -> mapSelection(creditNotes, result) }

    /**
     * Any non-success result becomes a BackendError carrying its message.
     */
    private fun mapSelection(selections: List<UsableCreditNote>, result: Result2): Outcome<*, *> =
        if (result is Result2.Success) {
            // The reported total is the sum of the requested amounts, not a server figure: 20.0
            // and 5.5 give 25.5.
            val totalAmountApplied = selections.sumOf { it.amountToBeUsed }
            Outcome.Success(totalAmountApplied)
        } else Outcome.Failure(BackendError(result.message))

}
