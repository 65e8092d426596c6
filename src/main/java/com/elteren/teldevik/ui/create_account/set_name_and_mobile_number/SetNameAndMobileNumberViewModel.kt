/*
 * View model for the sign-up step where the user enters a name and a mobile number. When it is
 * created, it loads the country details once and copies the mobile-number length limit and mask
 * into state. Text changes write name and mobileNumber into state. submit or submitSilently then
 * validates that state. A validation failure becomes an ErrorState event, and a success runs the
 * returned submission and becomes a SuccessState event. An event stays in state until clearEvent
 * sets it back to null, and the analytics methods only log.
 */
package com.elteren.teldevik.ui.create_account.set_name_and_mobile_number

import country.GetCountryDetailsUseCase

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

import app.config2.DomainError
import app.config2.Outcome

import signup.CompleteSetNameAndMobileNumberStep
import app.auth.SignUpError
import app.auth.SignupValidator

import analytics.Analytics
import analytics.AnalyticsEvent

import validation.ValidationError

import androidx.core.os.bundleOf

import base.BaseViewModel

import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers

import events.ErrorState
import events.SuccessState

class SetNameAndMobileNumberViewModel(
    initialState : SetNameAndMobileNumberState,
    getCurrentCountryDetailsUseCase: GetCountryDetailsUseCase,
    private val setNameAndMobileUseCase: SignupValidator,
    private val analyticsManager: Analytics
) : BaseViewModel<SetNameAndMobileNumberState>(initialState) {

    init{
        getCurrentCountryDetailsUseCase
            .execute()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                // The async result has no value while loading or after a failure, so state stays
                // unchanged and the defaults remain. Example: while loading, mobileNumberMaxLength
                // stays Int.MAX_VALUE.
                it.invoke()?.let { details ->
                    copy(mobileNumberMaxLength = details.mobileNumberMaxLength,
                        mobileNumberMaskIndices = details.mobileNumberMaskIndices)
                } ?: this
            }
    }

    fun clearEvent() {
        setState { copy(event = null)}
    }

    fun logSubmitFailed(showErrorMessage: ErrorState) {
        // The enum name of a validation error is preferred; the free-text message is used only
        // when validationError is null.
        val errorMessage = showErrorMessage.validationError?.name ?: showErrorMessage.message
        analyticsManager.logEventWithCallback(AnalyticsEvent.SIGN_UP_PAGE2_SUBMISSION_FAILED) {
            // source and item_description are looked up against the SIGN_UP_INITIATED event, so
            // this page's events carry the same values. The error text goes through normalizeName
            // first.
            bundleOf("source" to it.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                "item_description" to it.resolveParams(
                    AnalyticsEvent.SIGN_UP_INITIATED, "item_description"),
                "error_message" to it.normalizeName(errorMessage))
        }
    }

    fun logSubmitInitiated() {
        analyticsManager.logEventWithCallback(AnalyticsEvent.SIGN_UP_PAGE2_SUBMISSION_INITIATED) {
            bundleOf("source" to it.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                "item_description" to it.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    fun logSubmitSuccessful() {
        analyticsManager.logEventWithCallback(AnalyticsEvent.SIGN_UP_PAGE2_SUBMISSION_SUCCESSFUL) {
            bundleOf("source" to it.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                "item_description" to it.resolveParams(
                    AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    /**
     * The initiated event is logged before validation, so it is recorded even when validation then
     * fails.
     */
    fun submit() {
        logSubmitInitiated()
        validateAndSubmit()
    }

    /**
     * Runs the same validation and submission as submit, without logging the initiated event.
     */
    fun submitSilently() {
        validateAndSubmit()
    }

    fun onMobileNumberChanged(mobileNumber : String) {
        setState {
            copy(mobileNumber = mobileNumber)
        }
    }

    fun onNameChanged(name : String?) {
        setState {
            copy(name = name)
        }
    }

    private fun validateAndSubmit() {
        // Validation reads a snapshot of the current state, so only changes already applied
        // through setState are seen.
        withState { currentState ->
            // Validate input to see what kind of errors are occurring
            val result = setNameAndMobileUseCase
                .validate(currentState.name, currentState.mobileNumber)
            if (result is Outcome.Failure) {
                // Assign it to event so that the errors are shown on the screen.
                setState { copy(event = ErrorState(mapSignUpError(result.error))) }
            } else if (result is Outcome.Success) {
                // Run the submission and report the completed step as an event.
                result.value.execute {
                    (it.invoke()as? CompleteSetNameAndMobileNumberStep)?.let {
                        copy(
                            event = SuccessState(it.name, it.mobileNumber)
                        )
                    } ?: this
                }
            }
        }
    }

    private fun mapSignUpError(strain: DomainError) : ValidationError?{
        // The error is expected to be a SignUpError. Values without a matching ValidationError map
        // to null, which gives an ErrorState with no validation error.
        return when(strain as SignUpError){
            SignUpError.EMPTY_NAME -> ValidationError.EMPTY_NAME
            SignUpError.EMPTY_MOBILE_NUMBER -> ValidationError.EMPTY_MOBILE_NUMBER
            SignUpError.INVALID_MOBILE_NUMBER -> ValidationError.INVALID_MOBILE_NUMBER
            else -> null
        }
    }

    companion object :
        MavericksViewModelFactory<SetNameAndMobileNumberViewModel, SetNameAndMobileNumberState>{

        override fun create(
            viewModelContext: ViewModelContext,
            state: SetNameAndMobileNumberState
        ): SetNameAndMobileNumberViewModel {
            // One common repository feeds both the country-details use case and the validator.
            val countryInteractor = TeldevikApp.getInstance().getRepositoryProvider().commonRepository
            // The !! below requires the app's analyticsManager to be set before this factory runs;
            // otherwise it throws.
            return SetNameAndMobileNumberViewModel(
                state,
                GetCountryDetailsUseCase(countryInteractor),
                SignupValidator(countryInteractor),
                TeldevikApp.getInstance().analyticsManager!!
            )
        }
    }
}
