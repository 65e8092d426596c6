/*
 * Backs the business-details sign-up form by loading the current country's tax-number rules into
 * state, collecting form input through setters, and on submit validating the input before running
 * the returned request. Every change is an immutable copy of SetBusinessDetailsState made through
 * setState. Results reach the UI as a one-off event field, which the UI clears with clearError. A
 * validation failure yields a BusinessErrorEvent and a successful request yields
 * CompleteBusinessDetails, while the log methods tag analytics events with values resolved from
 * the sign-up-initiated event.
 */
package com.elteren.teldevik.ui.create_account.set_business_details

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import androidx.core.os.bundleOf
import app.auth.CompleteSetBusinessDetailsStep
import app.auth.SetBusinessDetailsUseCase
import app.auth.SignUpError
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import events.BusinessErrorEvent
import events.CompleteBusinessDetails
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import country.GetCountryDetailsUseCase
import app.config2.DomainError
import app.config2.Outcome
import validation.ValidationError

class SetBusinessDetailsViewModel(initialState: SetBusinessDetailsState,
                                  getCurrentCountryDetailsUseCase: GetCountryDetailsUseCase,
                                  private val setBusinessDetailsUseCase: SetBusinessDetailsUseCase,
                                  private val analyticsManager: Analytics)
    : BaseMvRxViewModel<SetBusinessDetailsState>(initialState) {

    /**
     * Sets event back to null; until then the last error or completion event is carried into every
     * later state copy made by the setters.
     */
    fun clearError() {
        setState { copy(event = null) }
    }

    init {
        // Runs once per ViewModel. Mavericks execute calls the reducer with Loading, then Success
        // or Fail, and it() is null except on Success. While loading or after a failure, the
        // fields fall back to an empty display name, a max length of Int.MAX_VALUE and no mask
        // indices, and arriving country details overwrite them.
        getCurrentCountryDetailsUseCase.execute()
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute { copy(taxNumberDisplayName = it()?.taxNumberDisplayName
                        ?: "", taxNumberMaxLength = it()?.taxNumberMaxLength
                        ?: Int.MAX_VALUE, taxNumberMaskIndices = it()?.taxNumberMaskIndices ?: emptyArray()) }
    }

    fun logSubmissionFailed(showErrorMessage: BusinessErrorEvent) {
        showErrorMessage.let {
            // Logs the error enum's name when there is one, so an EMPTY_ABN error logs that name
            // passed through normalizeName; the message is logged only when error is null.
            val errorMessage = it.error?.name ?: it.message
            analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE3_SUBMISSION_FAILED) {
                bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                        "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"),
                        "error_message" to normalizeName(errorMessage))
            }
        }
    }

    fun logSubmissionInitiated() {
        analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE3_SUBMISSION_INITIATED) {
            bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                    "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    fun logSubmissionSuccessful() {
        analyticsManager.logEventWith(AnalyticsEvent.SIGN_UP_PAGE3_SUBMISSION_SUCCESSFUL) {
            bundleOf("source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                    "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description"))
        }
    }

    /**
     * Each text setter turns null into an empty string, so the use case always receives non-null
     * business name, licence number and tax number.
     */
    fun setBusinessName(businessName: String?) = setState { copy(businessName = businessName
            ?: "") }

    fun setElectLicenceNumber(electLicenceNum: String?) = setState { copy(electricalLicenceNumber = electLicenceNum
            ?: "") }

    fun setQualifiedElectrician(isQualifiedElectrician: Boolean) = setState { copy(isQualifiedElectrician = isQualifiedElectrician) }

    fun setAbn(abn: String?) = setState { copy(taxNumber = abn
            ?: "") }

    /**
     * Logs the initiated event before validating, so it is sent even when validation fails; the
     * success and failure log methods are not called from here.
     */
    fun submit() {
        logSubmissionInitiated()
        // Reads the form state once; the use case validates it synchronously and returns either a
        // Failure holding a DomainError or a Success holding the request to run.
        withState { state ->
            val outcome = setBusinessDetailsUseCase.execute(state.businessName, state.taxNumber, state.electricalLicenceNumber, state.isQualifiedElectrician)
            when (outcome) {
                // A failed validation is put on the state as an error event
                is Outcome.Failure -> setState { copy(event = BusinessErrorEvent(mapSignUpError(outcome.error))) }
                is Outcome.Success -> outcome.result
                        .execute {
                            // Only a Success emission sets the completion event, built from the
                            // returned step's details; Loading and Fail return the state
                            // unchanged, so a failed request sets no event.
                            if (it is Success) {
                                val step = it() as CompleteSetBusinessDetailsStep
                                copy(event = CompleteBusinessDetails(step.businessName, step.electricalLicenceNumber, step.taxNumber, step.isQualifiedElectrician))
                            } else {
                                this
                            }
                        }
            }
        }
    }

    // Maps the sign-up errors of this step to validation errors; any other error maps to null
    private fun mapSignUpError(strain: DomainError?): ValidationError? {
        return when (strain as SignUpError) {
            SignUpError.EMPTY_BUSINESS_NAME -> ValidationError.EMPTY_BUSINESS_NAME
            SignUpError.EMPTY_ABN -> ValidationError.EMPTY_ABN
            SignUpError.INVALID_ABN -> ValidationError.INVALID_ABN
            SignUpError.INVALID_NZBN -> ValidationError.INVALID_NZBN
            SignUpError.EMPTY_ELECTRICAL_LICENCE_NUM -> ValidationError.EMPTY_ELECTRICAL_LICENCE_NUMBER
            SignUpError.NOT_A_QUALIFIED_ELECTRICIAN -> ValidationError.NOT_A_QUALIFIED_ELECTRICIAN
            else -> null
        }
    }

    /**
     * Builds the ViewModel from the app singleton, giving both use cases the same
     * commonRepository.
     */
    companion object : MavericksViewModelFactory<SetBusinessDetailsViewModel, SetBusinessDetailsState> {
        override fun create(viewModelContext: ViewModelContext, state: SetBusinessDetailsState): SetBusinessDetailsViewModel {

            val getCurrentCountryDetailsUseCase = GetCountryDetailsUseCase(TeldevikApp.getInstance().getRepositoryProvider().commonRepository)
            val setBusinessDetailsUseCase = SetBusinessDetailsUseCase(TeldevikApp.getInstance().getRepositoryProvider().commonRepository)
            val analyticsManager = TeldevikApp.getInstance().analyticsManager!!

            return SetBusinessDetailsViewModel(state, getCurrentCountryDetailsUseCase, setBusinessDetailsUseCase, analyticsManager)
        }
    }
}
