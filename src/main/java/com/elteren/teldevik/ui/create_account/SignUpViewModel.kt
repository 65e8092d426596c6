/*
 * Keeps the sign-up answers in SignUpState, moves the step forward as each screen reports, and
 * then sends all the answers to create the account. Each step method copies its answers in and
 * sets the next step in one setState; SignUpFragment reacts to the new step by navigating.
 * onPrivacyAccepted is the only method that does more than change state: it gathers device data
 * and signs up. The request's progress lands in createAccountRequest for the host to show.
 */
package com.elteren.teldevik.ui.create_account

import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.CountryInteractor
import app.interactors.DeviceInteractor
import base.BaseViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.teldevik.core.entities.Session
import io.reactivex.Single

/**
 * Owner of the sign-up wizard: each step fragment hands its result here (through
 * parentFragmentViewModel), the host fragment moves to the next step, and after the privacy policy
 * is accepted the account is created (POST account/accountv2) and its session stored, which logs
 * the new user in.
 */
class SignUpViewModel(
    initialState: SignUpState,
    private val accountInteractor: AccountInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val countryInteractor: CountryInteractor
) : BaseViewModel<SignUpState>(initialState) {

    /** The user went back to [step]; completing it again moves on from there. */
    fun onStepShown(step: SignUpStep) = setState { copy(step = step) }

    /** Step 1 done: the address is free and the password long enough. */
    fun setEmailAndPassword(email: String, password: String) = setState {
        copy(email = email, password = password, step = SignUpStep.NAME_AND_MOBILE_NUMBER)
    }

    /** Step 2 done: a code is sent to this mobile number next. */
    fun setNameAndMobileNumber(name: String, mobileNumber: String) = setState {
        copy(name = name, mobileNumber = mobileNumber, step = SignUpStep.VERIFY_MOBILE_NUMBER)
    }

    /** Step 3 done: the code sent to the mobile number was entered correctly. */
    fun requestOtp() = setState {
        // Only moves the step on; it records nothing and sends no request itself.
        copy(step = SignUpStep.BUSINESS_DETAILS)
    }

    /** Step 4 done: the business details passed their checks. */
    fun setBusinessDetails(
        businessName: String,
        electricalLicenceNumber: String,
        taxNumber: String,
        isQualifiedElectrician: Boolean
    ) = setState {
        copy(
            businessName = businessName,
            electricalLicenceNumber = electricalLicenceNumber,
            taxNumber = taxNumber,
            isQualifiedElectrician = isQualifiedElectrician,
            step = SignUpStep.ACCEPT_TERMS
        )
    }

    /**
     * Records nothing: the terms step only moves the wizard to the privacy policy step.
     */
    fun acceptTerms() = setState {
        copy(step = SignUpStep.ACCEPT_PRIVACY_POLICY)
    }

    /** Last step: creates the account with everything collected. */
    fun onPrivacyAccepted() = withState { state ->
        setState { copy(step = SignUpStep.CREATE_ACCOUNT) }
        // Uses the snapshot read by withState, so the step change above does not affect the
        // request; execute writes Loading, then Success or Fail, into createAccountRequest.
        createAccount(state)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { copy(createAccountRequest = it) }
    }

    /**
     * Device info and push token are fetched together, and both must succeed. The required fields
     * come from earlier steps; if one is null, requireNotNull throws inside flatMap, the Single
     * fails and the host shows the generic message. Tax and licence numbers are optional and are
     * sent as empty strings. A successful Result2 passes its session to endSession, and
     * Outcome.Success is emitted only after that completes; any other result becomes
     * Outcome.Failure with the backend's message.
     */
    private fun createAccount(state: SignUpState): Single<Outcome<Session, DomainError>> =
        Single.zip(
            deviceInteractor.getDeviceInfo(),
            deviceInteractor.getPushToken()
        ) { deviceInfo, pushToken -> deviceInfo to pushToken }
            .flatMap { (deviceInfo, pushToken) ->
                accountInteractor.signUp(
                    email = requireNotNull(state.email),
                    password = requireNotNull(state.password),
                    name = requireNotNull(state.name),
                    mobileNumber = requireNotNull(state.mobileNumber),
                    currentCountry = countryInteractor.getCurrentCountry().countryName,
                    businessName = requireNotNull(state.businessName),
                    taxNumber = state.taxNumber.orEmpty(),
                    electricalLicenceNumber = state.electricalLicenceNumber.orEmpty(),
                    receiveUpdates = false,
                    pushNotificationToken = pushToken,
                    deviceModel = deviceInfo.deviceModel,
                    deviceVersion = deviceInfo.deviceVersion,
                    appVersion = deviceInfo.appVersion
                )
            }
            .flatMap { result: Result2 ->
                // As after a login, the new session is stored before the result is passed on.
                when (result) {
                    is Result2.Success ->
                        accountInteractor.endSession(result.value as Session)
                            .andThen(Single.just<Outcome<Session, DomainError>>(Outcome.Success(result.value)))
                    else -> Single.just(Outcome.Failure(BackendError(result.message)))
                }
            }

    /**
     * Builds the view model when Mavericks needs a new one, taking the interactors from the
     * app-wide repository provider.
     */
    companion object : MavericksViewModelFactory<SignUpViewModel, SignUpState> {
        override fun create(viewModelContext: ViewModelContext, state: SignUpState): SignUpViewModel {
            val repositories = TeldevikApp.getInstance().repositoryProvider
            return SignUpViewModel(
                state,
                repositories.userRepository,
                repositories.stockRepository,
                repositories.commonRepository
            )
        }
    }
}
