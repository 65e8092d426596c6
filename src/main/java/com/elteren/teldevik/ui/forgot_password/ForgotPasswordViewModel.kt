package com.elteren.teldevik.ui.forgot_password

import account.EmailValidationError
import app.account.EmailValidationUseCase
import com.teldevik.core.common.BackendError
import app.config2.DomainError
import com.teldevik.core.common.Outcome
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import events.FeedTabType
import events.MessageEvent
import events.SuccessEvent
import mavericks.RequestState
import mavericks.Success
import mavericks.ViewModelContext
import mavericks.ViewModelFactory2
import app.base.BaseMvRxViewModel

class ForgotPasswordViewModel(
    initialState: ForgotPasswordState,
    private val recoverPasswordUseCase: EmailValidationUseCase
) : BaseMvRxViewModel<ForgotPasswordState>(initialState) {

    /**
     * Call after the view has handled an event so it is not shown again on the next state
     * emission.
     */
    fun clearEvent() = setState {
        withoutEvent()
    }

    private fun ForgotPasswordState.withoutEvent(): ForgotPasswordState {
        return copy(event = null)
    }

    /**
     * Only the two email validation errors get a message; any other DomainError maps to null.
     */
    private fun DomainError.mapError() = when (this) {
        is EmailValidationError -> {
            when (this) {
                EmailValidationError.EMPTY_EMAIL -> MessageEvent.EMPTY_EMAIL
                EmailValidationError.INVALID_EMAIL -> MessageEvent.INVALID_EMAIL
            }
        }
        else -> null
    }

    private fun ForgotPasswordState.withEmail(email: String) =
        copy(email = email)

    fun onEmailChanged(email: String) = setState {
        withEmail(email)
    }

    private fun sendRecoveryRequest(state: ForgotPasswordState) {
        // Validates whatever email was in state when submitted, which may still be null before any
        // input.
        recoverPasswordUseCase.validate(state.email)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .let { execute(it) { recoveryRequest -> reduceRecoveryResult(recoveryRequest) } }
    }

    // Stores the request and, once it has succeeded, turns its outcome into a one-off event.
    private fun ForgotPasswordState.reduceRecoveryResult(
        recoveryRequest: RequestState
    ) = copy(recoverPasswordRequest = recoveryRequest)
        .run {
            // Loading and failed request states only update the stored request and leave the event
            // as it is.
            if (recoveryRequest is Success) {
                when (val outcome = recoveryRequest.outcome) {
                    is Outcome.Ok -> {
                        copy(event = SuccessEvent(outcome.value))
                    }

                    is Outcome.Err -> {
                        when (val error = outcome.error) {
                            is BackendError -> {
                                copy(
                                    event = FeedTabType(
                                        errorMessage = error.message
                                    )
                                )
                            }
                            else -> {
                                copy(
                                    event = FeedTabType(
                                        error = error.mapError()
                                    )
                                )
                            }
                        }
                    }

                    else -> this
                }
            } else {
                this
            }
        }

    /**
     * Reads the current state first so the request uses the latest email rather than a captured
     * value.
     */
    fun submitRecoveryRequest() = withState {
        sendRecoveryRequest(it)
    }

    companion object : ViewModelFactory2<ForgotPasswordViewModel, ForgotPasswordState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ForgotPasswordState
        ): ForgotPasswordViewModel {
            // Builds the use case from the application component, so each view model gets its own
            // instance.
            return ForgotPasswordViewModel(
                state,
                EmailValidationUseCase(TeldevikApp.getInstance().getRepositoryProvider().userRepository)
            )
        }
    }
}
