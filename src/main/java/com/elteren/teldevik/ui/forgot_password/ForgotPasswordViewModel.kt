/*
 * Drives the forgot-password screen. Email edits are copied into state, and submitRecoveryRequest
 * reads the current state and runs the email validation use case on the default schedulers. Each
 * async update is stored, and a completed outcome is reduced into a one-off event. A successful
 * outcome becomes CloseWithMessage, a BackendError becomes ShowError with its message, and email
 * validation errors map to ValidationError values. clearEvent resets the event after the screen
 * handles it.
 */
package com.elteren.teldevik.ui.forgot_password

import account.EmailValidationError
import app.account.EmailValidationUseCase
import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import com.airbnb.mvrx.Async
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import events.CloseWithMessage
import validation.ShowError
import validation.ValidationError

class ForgotPasswordViewModel(
    initialState: ForgotPasswordState,
    private val recoverPasswordUseCase: EmailValidationUseCase
) : BaseMvRxViewModel<ForgotPasswordState>(initialState) {

    fun clearEvent() = setState {
        withoutEvent()
    }

    private fun ForgotPasswordState.withoutEvent(): ForgotPasswordState {
        return copy(event = null)
    }

    /**
     * Translates only EmailValidationError values into ValidationError. Any other domain error
     * yields null, so ShowError then carries no specific error.
     */
    private fun DomainError.mapError() = when (this) {
        is EmailValidationError -> {
            when (this) {
                EmailValidationError.EMPTY_EMAIL -> ValidationError.EMPTY_EMAIL
                EmailValidationError.INVALID_EMAIL -> ValidationError.INVALID_EMAIL
            }
        }
        else -> null
    }

    private fun ForgotPasswordState.withEmail(email: String) =
        copy(email = email)

    fun onEmailChanged(email: String) = setState {
        withEmail(email)
    }

    /**
     * Validates the email captured at the moment of submission, so later edits do not affect a
     * request already in flight. execute emits Loading and then Success or Fail, and each one
     * passes through reduceRecoveryResult.
     */
    private fun sendRecoveryRequest(state: ForgotPasswordState) {
        recoverPasswordUseCase.validate(state.email)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .let { it.execute { recoveryRequest -> reduceRecoveryResult(recoveryRequest) } }
    }

    // Stores the request and, once it has succeeded, turns its outcome into a one-off event.
    private fun ForgotPasswordState.reduceRecoveryResult(
        recoveryRequest: Async<Outcome<Any?, DomainError>>
    ) = copy(recoverPasswordRequest = recoveryRequest)
        .run {
            // Loading and Fail results only update recoverPasswordRequest. A Fail, such as a
            // thrown exception, produces no event.
            if (recoveryRequest is Success) {
                when (val outcome = recoveryRequest()) {
                    is Outcome.Success -> {
                        // A success value that is not a String, such as null or another object,
                        // yields CloseWithMessage(null).
                        copy(event = CloseWithMessage(outcome.value as? String))
                    }

                    is Outcome.Failure -> {
                        when (val error = outcome.error) {
                            is BackendError -> {
                                // A BackendError with a null message gives ShowError with an empty
                                // string.
                                copy(
                                    event = ShowError(
                                        message = error.message.orEmpty()
                                    )
                                )
                            }
                            else -> {
                                // Non-backend errors go through mapError, and an unrecognised type
                                // gives ShowError with a null error.
                                copy(
                                    event = ShowError(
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
     * withState supplies the latest state, so the email sent is whatever onEmailChanged last
     * stored, or null if it was never called.
     */
    fun submitRecoveryRequest() = withState {
        sendRecoveryRequest(it)
    }

    /**
     * Mavericks uses this factory to build the view model, wiring the use case to the app-wide
     * user repository.
     */
    companion object : MavericksViewModelFactory<ForgotPasswordViewModel, ForgotPasswordState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ForgotPasswordState
        ): ForgotPasswordViewModel {
            return ForgotPasswordViewModel(
                state,
                EmailValidationUseCase(TeldevikApp.getInstance().getRepositoryProvider().userRepository)
            )
        }
    }
}
