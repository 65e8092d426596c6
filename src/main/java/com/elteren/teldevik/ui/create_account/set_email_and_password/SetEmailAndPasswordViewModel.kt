/*
 * Backs the email-and-password sign-up step: setters store the raw input, and submit validates it
 * through the use case before running the returned availability request. Each emission of that
 * request is stored on the state. A Success becomes either a ShowEmailErrorMessage for an
 * unavailable email or a CompleteSignUp carrying the checked credentials. Validation failures also
 * become ShowEmailErrorMessage events, and the UI clears any event with clearError. The log
 * methods send page-1 analytics events tagged with values resolved from the sign-up-initiated
 * event.
 */
package com.elteren.teldevik.ui.create_account.set_email_and_password

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import analytics.ScreenName
import androidx.core.os.bundleOf
import app.auth.CompleteSetEmailAndPasswordStep
import app.auth.EmailUnavailable
import app.auth.SetEmailAndPasswordUseCase
import app.auth.SignUpError
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import app.config2.DomainError
import app.config2.Outcome
import com.elteren.teldevik.network.retrofit.RequestTransformers
import events.CompleteSignUp
import events.ShowEmailErrorMessage
import validation.ValidationError

class SetEmailAndPasswordViewModel(initialState: SetEmailAndPasswordState,
                                   private val setEmailAndPasswordUseCase: SetEmailAndPasswordUseCase,
                                   private val analyticsManager: Analytics)
    : BaseMvRxViewModel<SetEmailAndPasswordState>(initialState) {

    fun clearError() {
        setState { copy(event = null) }
    }

    /**
     * Only logs that login was opened from the sign-up page; it changes no state.
     */
    fun openLogin(){
        analyticsManager.logEvent(
            AnalyticsEvent.LOGIN_INITIATED,
            bundleOf("source" to ScreenName.SIGN_UP_PAGE.title)
        )
    }

    fun logSubmissionFailed(showErrorMessage: ShowEmailErrorMessage) {
        showErrorMessage.let {
            // Logs the error enum's name when present, otherwise the message, which for an
            // unavailable email holds the email address itself.
            val errorMessage = it.error?.name ?: it.message
            analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE1_SUBMISSION_FAILED) {
                bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                        "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"),
                        "error_message" to normalizeName(errorMessage))
            }
        }
    }

    fun logSubmissionInitiated() {
        analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE1_SUBMISSION_INITIATED) {
            bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                    "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    fun logSubmissionSuccessful() {
        analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE1_SUBMISSION_SUCCESSFUL) {
            bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                    "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    /**
     * Unlike the business step, email and password are stored as given, null included, and reach
     * the use case unchanged.
     */
    fun setEmail(email: String?) = setState { copy(email = email) }

    fun setPassword(password: String?) = setState { copy(password = password) }

    fun submit() {
        // Logs the initiated event before validation, so it is sent whether or not validation
        // passes.
        logSubmissionInitiated()
        withState { state ->
            val outcome = setEmailAndPasswordUseCase.execute(state.email, state.password)
            // A Failure skips the request entirely; only a Success carries a request, which runs
            // on the default schedulers.
            when (outcome) {
                // A failed validation is put on the state as an error event
                is Outcome.Failure -> setState { copy(event = ShowEmailErrorMessage(mapSignUpError(outcome.error))) }
                is Outcome.Success -> outcome.result
                        .compose(RequestTransformers.defaultSingleSchedulers())
                        .execute {
                            // Map the request and set transient event
                            val s = copy(checkUserNameAvailabilityRequest = it)
                            // it() is null for Loading and Fail, so both type checks fail and only
                            // the request status is updated. On a Success with EmailUnavailable,
                            // the unavailable email goes into the event's message.
                            if (it() is EmailUnavailable) {
                                s.copy(event = ShowEmailErrorMessage(message = (it() as EmailUnavailable).email))
                            } else if (it() is CompleteSetEmailAndPasswordStep) {
                                // Only this branch yields the checked email and password that
                                // finish the step.
                                s.copy(event = CompleteSignUp((it() as CompleteSetEmailAndPasswordStep).email, (it() as CompleteSetEmailAndPasswordStep).password))
                            } else {
                                // Any other success result records the request status without an
                                // event.
                                s
                            }
                        }
            }
        }
    }

    // Maps the sign-up errors of this step to validation errors; any other error maps to null
    private fun mapSignUpError(strain: DomainError?): ValidationError? {
        return when (strain as SignUpError) {
            SignUpError.EMPTY_EMAIL -> ValidationError.EMPTY_EMAIL
            SignUpError.EMPTY_PASSWORD -> ValidationError.EMPTY_PASSWORD
            SignUpError.INVALID_EMAIL -> ValidationError.INVALID_EMAIL
            SignUpError.PASSWORD_LENGTH_INVALID -> ValidationError.PASSWORD_LENGTH_INVALID
            else -> null
        }
    }

    companion object : MavericksViewModelFactory<SetEmailAndPasswordViewModel, SetEmailAndPasswordState> {
        override fun create(viewModelContext: ViewModelContext, state: SetEmailAndPasswordState): SetEmailAndPasswordViewModel {

            // Builds the use case on the user repository, not the common repository that the
            // business step uses, and passes the app's analytics manager as it is.
            val accountInteractor = TeldevikApp.getInstance().getRepositoryProvider().userRepository
            val isUserNameAvailableUseCase = SetEmailAndPasswordUseCase(accountInteractor)
            val analyticsManager = TeldevikApp.getInstance().analyticsManager

            return SetEmailAndPasswordViewModel(state, isUserNameAvailableUseCase, analyticsManager)
        }
    }

}
