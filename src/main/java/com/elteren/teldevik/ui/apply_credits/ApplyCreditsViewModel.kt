/*
 * Loads the usable credit notes as soon as it is created and stores them as selectable items. Each
 * check or uncheck goes to SelectCreditNoteUseCase.allocate, which recomputes the notes, the total
 * used and the amount left against the original invoice balance. applySelectedCredits submits the
 * selected notes for the invoice, and the outcome becomes a SuccessEvent or ErrorEvent in state.
 * reset sets that event back to null.
 */
package com.elteren.teldevik.ui.apply_credits

import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import com.teldevik.core.entities.UsableCreditNote
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import credits.ApplyCreditNotesUseCase
import credits.CreditSelection
import credits.GetCreditNotesUseCase
import credits.SelectCreditNoteUseCase
import app.state.CreditNoteItem
import model.ErrorEvent
import model.ErrorReason
import model.SuccessEvent

class ApplyCreditsViewModel(

    initialState: ApplyCreditsState,
    getCreditNotesUseCase: GetCreditNotesUseCase,
    private val selectCreditNoteUseCase: SelectCreditNoteUseCase,
    private val applyCreditNotesUseCase: ApplyCreditNotesUseCase

) : BaseMvRxViewModel<ApplyCreditsState>(initialState)
{
    init
    {
        // execute records each stage (loading, success, failure) in getCreditNotesRequest through
        // reduceCreditNotes.
        getCreditNotesUseCase.fetchUsableCreditNotes()
            .map { toSelectableNotes(it) }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceCreditNotes(it) }
    }

    fun reset()
    {
        setState { copy(event = null) }
    }

    /**
     * Reads the state at call time and sends only items with isSelected set, in list order. An
     * empty selection is still submitted, and the use case's NO_CREDITS_SELECTED failure then
     * becomes an error event.
     */
    fun applySelectedCredits() = withState { state ->
        applyCreditNotesUseCase.execute(
            state.invoiceCode, state.usableCreditNotes.filter { it.isSelected }.map { it.usableCreditNote }
        )
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { reduceSubmitResult(state, it) }
    }

    fun onCreditChecked(creditCode: String, isChecked: Boolean)
    {
        // If allocate rejects the change and returns null, the state is left unchanged.
        setState { toggleCreditNote(creditCode, isChecked, this) }
    }

    companion object : MavericksViewModelFactory<ApplyCreditsViewModel, ApplyCreditsState>
    {
        override fun create(viewModelContext: ViewModelContext, state: ApplyCreditsState): ApplyCreditsViewModel
        {
            return ApplyCreditsViewModel(
                state, GetCreditNotesUseCase(TeldevikApp.getInstance().getRepositoryProvider().notificationRepository), SelectCreditNoteUseCase(),
                ApplyCreditNotesUseCase(TeldevikApp.getInstance().getRepositoryProvider().notificationRepository)
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): ApplyCreditsState
        {
            // Assumes the view model belongs to an ApplyCreditsFragment. With any other context
            // the cast throws.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<ApplyCreditsFragment>()

            return ApplyCreditsState(
                fragment.invoiceCode.orEmpty(),
                fragment.invoiceBalance ?: 0.0, remainingInvoiceBalance = fragment.invoiceBalance ?: 0.0
            )
        }

        private fun toSelectableNotes(creditNotes: List<UsableCreditNote>) =
            creditNotes.map { CreditNoteItem(it) }

        private fun ApplyCreditsState.reduceCreditNotes(request: Async<List<CreditNoteItem>>) =
            copy(usableCreditNotes = request() ?: emptyList(), getCreditNotesRequest = request)

        private fun ApplyCreditsState.reduceSubmitResult(
            state: ApplyCreditsState, request: Async<Outcome<Double, DomainError>>
        ): ApplyCreditsState
        {
            // The request status is always stored. An event is set only for a completed Outcome or
            // a thrown failure. The state parameter is the snapshot taken when the user submitted,
            // and its invoiceCode is used.
            var newState = copy(applyCreditNotesRequest = request)

            when (request)
            {
                is Success -> when (val result = request())
                {
                    is Outcome.Success -> newState =
                        newState.copy(event = SuccessEvent(state.invoiceCode, result.data))

                    is Outcome.Failure -> newState = when (val failure = result.failure)
                    {
                        is BackendError ->
                            newState.copy(event = ErrorEvent(message = failure.message))

                        // Matched by equality against that constant. Any other DomainError falls
                        // to else and produces no event.
                        CreditSelection.NO_CREDITS_SELECTED ->
                            newState.copy(event = ErrorEvent(reason = ErrorReason.NO_CREDITS_SELECTED))

                        else -> newState
                    }

                }

                is Fail -> newState = newState.copy(event = ErrorEvent())

                else -> {}
            }

            return newState
        }

        private fun ApplyCreditsViewModel.toggleCreditNote(
            creditCode: String, isChecked: Boolean, state: ApplyCreditsState
        ): ApplyCreditsState
        {
            var newState = state
            // Receives every note and the original balance, not the remaining one, so the
            // allocation is recomputed from scratch on each toggle.
            val newSelection = selectCreditNoteUseCase.allocate(
                creditCode,
                isChecked,
                state.usableCreditNotes.map { it.usableCreditNote },
                state.originalInvoiceBalance
            )

            if (newSelection != null)
            {
                newState = state.copy(
                    usableCreditNotes = newSelection.updatedNotes.map { note: UsableCreditNote ->

                        val existingNote = state.usableCreditNotes.firstOrNull {
                            it.usableCreditNote.originalNote.creditCode == note.originalNote.creditCode
                        }

                        if (existingNote != null)
                        {
                            // Only the toggled code takes isChecked. All others keep their earlier
                            // flag.
                            val selected = if (existingNote.usableCreditNote.originalNote.creditCode == creditCode) isChecked else existingNote.isSelected
                            // When the total used exactly equals the original balance, unselected
                            // notes are disabled. For example, if allocate reports 100 used on a
                            // 100 invoice, only the chosen notes stay enabled, and once the total
                            // drops below 100 every note is enabled again.
                            CreditNoteItem(
                                usableCreditNote = note,
                                isSelected = selected,
                                isEnabled = if (newSelection.totalCreditsUsing == state.originalInvoiceBalance) selected else true
                            )
                        }
                        else
                        {
                            // A note with no earlier item gets CreditNoteItem's default flags.
                            CreditNoteItem(usableCreditNote = note)
                        }
                    },
                    totalCreditsUsing = newSelection.totalCreditsUsing,
                    remainingInvoiceBalance = newSelection.amountLeft,
                )
            }

            return newState
        }
    }
}
