/*
 * Backs the business details settings screen. On creation it loads the country details, applies
 * their formatting limits to the state, and then loads the logged-in user to fill the fields. Each
 * field handler copies one value into state through setState. onSaveClicked sends every field to
 * the update use case, and saveResult stores the request and turns its outcome into a SavedEvent
 * or an ErrorEvent. That event stays in state until clearEvent sets it back to null.
 */
package com.elteren.teldevik.ui.settings.business_details

import com.airbnb.mvrx.Async
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext

import country.GetCountryDetailsUseCase

import events.BusinessDetailsError
import events.ErrorEvent
import events.SavedEvent

import analytics.Analytics
import analytics.ScreenName

import app.account2.BusinessDetailsUpdate
import app.account2.CurrentUserLoader
import users.UpdateBusinessDetailsError
import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import app.survey.SurveyPresenter
import app.survey.SurveyLauncher

import androidx.lifecycle.Lifecycle

import com.teldevik.core.entities.CountryDetails
import com.teldevik.core.entities.LoggedInUser
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers

class BusinessDetailsViewModel(
    initialState: BusinessDetailsState,
    getCurrentCountryDetailsUseCase: GetCountryDetailsUseCase,
    getLoggedInUserDetailsUseCase: CurrentUserLoader,
    private val updateBusinessDetailsUseCase: BusinessDetailsUpdate,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<BusinessDetailsState>(initialState) {

    /**
     * Country details are applied in doOnSuccess before the user load is chained, so the limits
     * are already in place when the fields arrive. If the country request fails, the user load
     * never starts, execute receives a Fail, and loadedUserState leaves every field unchanged.
     */
    init {
        getCurrentCountryDetailsUseCase
            .execute()
            .doOnSuccess { countryDetails ->
                setState { countryDetailsState(countryDetails, this) }
            }
            .flatMap {
                // The country value is ignored here; the chain only ensures the user loads after
                // the country details succeed.
                getLoggedInUserDetailsUseCase.loadCurrentUser()
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { loadedUserState(this, it) }
    }

    /**
     * Each limit falls back to its default on its own, so null country details reset all five
     * values to the state's defaults.
     */
    private fun countryDetailsState(
        countryDetails: CountryDetails?,
        state: BusinessDetailsState
    ): BusinessDetailsState =
        state.copy(
            taxNumberDisplayName = countryDetails?.taxNumberDisplayName ?: "",
            taxNumberMaxLength = countryDetails?.taxNumberMaxLength ?: Int.MAX_VALUE,
            taxNumberMaskIndices = countryDetails?.taxNumberMaskIndices ?: emptyArray(),
            mobileNumberMaxLength = countryDetails?.mobileNumberMaxLength ?: Int.MAX_VALUE,
            mobileNumberMaskIndices = countryDetails?.mobileNumberMaskIndices ?: emptyArray()
        )

    /**
     * Only a Success changes state; Loading, Fail and Uninitialized return the state unchanged.
     */
    private fun loadedUserState(
        state: BusinessDetailsState,
        request: Async<LoggedInUser?>
    ): BusinessDetailsState {
        var newState = state

        if (request is Success) {
            // If Success holds a null user, every text field becomes null and
            // ordersRequirePONumber becomes false.
            newState = newState.copy(
                businessName = request()?.businessName,
                taxNumber = request()?.taxNumber,
                electricalLicenceNumber = request()?.electricalLicenseNumber,
                emailAddress = request()?.businessEmail,
                mobile = request()?.businessPhone,
                ordersRequirePONumber = request()?.requiredPO ?: false
            )
        }
        return newState
    }

    /**
     * The error is cast to UpdateBusinessDetailsError, and each of its seven constants maps to the
     * BusinessDetailsError of the same name, so the when needs no else branch.
     */
    private fun toBusinessDetailsError(errorStrain: DomainError?): BusinessDetailsError =
        when (errorStrain as UpdateBusinessDetailsError) {
            UpdateBusinessDetailsError.EMPTY_BUSINESS_NAME -> BusinessDetailsError.EMPTY_BUSINESS_NAME
            UpdateBusinessDetailsError.INVALID_ABN -> BusinessDetailsError.INVALID_ABN
            UpdateBusinessDetailsError.INVALID_NZBN -> BusinessDetailsError.INVALID_NZBN
            UpdateBusinessDetailsError.EMPTY_ELECTRICAL_LICENCE_NUMBER -> BusinessDetailsError.EMPTY_ELECTRICAL_LICENCE_NUMBER
            UpdateBusinessDetailsError.EMPTY_EMAIL -> BusinessDetailsError.EMPTY_EMAIL
            UpdateBusinessDetailsError.INVALID_EMAIL -> BusinessDetailsError.INVALID_EMAIL
            UpdateBusinessDetailsError.INVALID_MOBILE_NUMBER -> BusinessDetailsError.INVALID_MOBILE_NUMBER
        }

    private fun businessNameState(
        businessName: String?,
        state: BusinessDetailsState
    ): BusinessDetailsState {
        return state.copy(businessName = businessName)
    }

    private fun electricalLicenceState(
        electricalLicenceNum: String?,
        state: BusinessDetailsState
    ): BusinessDetailsState {
        return state.copy(electricalLicenceNumber = electricalLicenceNum)
    }

    private fun emailState(email: String?, state: BusinessDetailsState): BusinessDetailsState {
        return state.copy(emailAddress = email)
    }

    private fun mobileState(mobileNumber: String?, state: BusinessDetailsState): BusinessDetailsState {
        return state.copy(mobile = mobileNumber)
    }

    private fun ordersRequirePoState(
        isChecked: Boolean,
        state: BusinessDetailsState
    ): BusinessDetailsState {
        return state.copy(ordersRequirePONumber = isChecked)
    }

    private fun taxNumberState(
        taxNumber: String?,
        state: BusinessDetailsState
    ): BusinessDetailsState {
        return state.copy(taxNumber = taxNumber)
    }

    /**
     * The tax number goes out as businessNumber and the PO flag as districtComms. execute passes
     * every emission of the request, Loading included, to saveResult.
     */
    private fun saveBusinessDetails(state: BusinessDetailsState) {
        updateBusinessDetailsUseCase
            .updateBusinessDetails(
                businessName = state.businessName,
                businessNumber = state.taxNumber,
                electricalLicenceNumber = state.electricalLicenceNumber,
                emailAddress = state.emailAddress,
                mobileNumber = state.mobile,
                districtComms = state.ordersRequirePONumber
            )
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { saveResult(this, it) }
    }

    private fun saveResult(
        state: BusinessDetailsState,
        result: Async<*>
    ): BusinessDetailsState {
        // Every emission is recorded before an event is chosen, so Loading also updates
        // saveBusinessDetailsRequest.
        val newState = state.copy(saveBusinessDetailsRequest = result)

        return when (result) {
            is Success -> {
                // A Success wraps an Outcome. For example, Outcome.Failure holding a BackendError
                // gives an ErrorEvent carrying its message, Failure with any other error gives an
                // ErrorEvent with a fieldError, and Outcome.Success gives SavedEvent.
                when (result()) {
                    is Outcome.Failure<*> -> {
                        val failEnvelope = result() as Outcome.Failure<DomainError>

                        when (failEnvelope.error) {
                            is BackendError -> {
                                newState.copy(
                                    event = ErrorEvent(message = (failEnvelope.error as BackendError).message)
                                )
                            }
                            else -> newState.copy(
                                event = ErrorEvent(fieldError = toBusinessDetailsError(failEnvelope.error))
                            )
                        }
                    }
                    is Outcome.Success<*> -> {
                        newState.copy(
                            event = SavedEvent
                        )
                    }
                    else -> newState
                }
            }
            is Fail -> newState.copy(event = ErrorEvent())
            else -> newState
        }
    }

    /**
     * This removes the pending event so the same SavedEvent or ErrorEvent is not handled again.
     */
    fun clearEvent() {
        this.setState {
            copy(
                event = null
            )
        }
    }

    fun onBusinessNameChanged(businessName: String?) {
        this.setState { businessNameState(businessName, this) }
    }

    fun onElectricalLicenceChanged(electricalLicenceNum: String?) {
        this.setState { electricalLicenceState(electricalLicenceNum, this) }
    }

    fun onEmailChanged(email: String?) {
        this.setState { emailState(email, this) }
    }

    fun onMobileChanged(mobileNumber: String?) {
        this.setState { mobileState(mobileNumber, this) }
    }

    fun onOrdersRequirePOChanged(isChecked: Boolean) {
        this.setState { ordersRequirePoState(isChecked, this) }
    }

    fun onTaxNumberChanged(taxNumber: String?) {
        this.setState { taxNumberState(taxNumber, this) }
    }

    /**
     * The save uses a snapshot of the current state, so every field's latest value is sent in a
     * single call.
     */
    fun onSaveClicked() {
        this.withState { state ->
            saveBusinessDetails(state)
        }
    }

    /**
     * The survey is tied to this screen's name and to the given lifecycle.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.BUSINESS_DETAILS, lifecycle)
    }

    fun onScreenShown() {
        analyticsManager.trackScreen(ScreenName.BUSINESS_DETAILS)
    }

    companion object :
        MavericksViewModelFactory<BusinessDetailsViewModel, BusinessDetailsState> {

        /**
         * Every dependency comes from the TeldevikApp singleton's repository provider. The update
         * use case takes both the common and the user repository, and a new SurveyPresenter serves
         * as the SurveyLauncher.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: BusinessDetailsState
        ): BusinessDetailsViewModel {
            val getCurrentCountryDetailsUseCase =
                GetCountryDetailsUseCase(TeldevikApp.getInstance().getRepositoryProvider().commonRepository)
            val getLoggedInUserDetailsUseCase =
                CurrentUserLoader(TeldevikApp.getInstance().getRepositoryProvider().userRepository)
            val updateBusinessDetailsUseCase = BusinessDetailsUpdate(
                TeldevikApp.getInstance().getRepositoryProvider().commonRepository,
                TeldevikApp.getInstance().getRepositoryProvider().userRepository
            )
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            return BusinessDetailsViewModel(
                state,
                getCurrentCountryDetailsUseCase,
                getLoggedInUserDetailsUseCase,
                updateBusinessDetailsUseCase,
                analyticsManager,
                SurveyPresenter()
            )
        }
    }
}
