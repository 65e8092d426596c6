/*
 * Drives the login screen. Email and password typed by the user are kept in LoginState. submit()
 * sends them through LoginUseCase and folds each Async step of the request back into the state
 * through a reducer. The reducer sets a one-shot event, either success or error, which the view
 * reacts to and later clears with clearError(). On success it also records analytics and user
 * identity, clears Jivo and fetches categories from the first stored app config. The field
 * handlers must run before submit(), because submit() reads the email and password held in state
 * at that moment.
 */
package com.elteren.teldevik.ui.log_in

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import analytics.ScreenName
import androidx.core.os.bundleOf
import app.ralvino.JivoManager
import app.onesignal.OneSignalManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.Session
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import app.config3.AppConfigRepository
import events.LoginErrorCode
import events.LoginErrorEvent
import events.LoginSuccessEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.LoginError
import teldevik.auth.LoginUseCase
import base.BaseViewModel

class LoginViewModel(
    initialState: LoginState,
    private val loginUseCase: LoginUseCase,
    private val commonDataStore: CommonDataStore,
    private val analyticsManager: Analytics
) : BaseViewModel<LoginState>(initialState) {

    fun clearError() {
        setState { copy(event = null) }
    }

    /**
     * The code name is used when the message is null or empty. For example, LoginErrorEvent(code =
     * EMPTY_EMAIL) with no message logs "EMPTY_EMAIL" through normalizeName. If both are null, a
     * null value is passed on.
     */
    fun trackLoginFailure(showErrorMessage: LoginErrorEvent) {
        val errorMessage =
            showErrorMessage.message.takeIf { it.isNullOrEmpty().not() }
                ?: showErrorMessage.code?.name

        // source and item_description are taken from the LOGIN_INITIATED parameters, so the
        // failure event carries the same origin as the login that started it.
        analyticsManager.logEventWith(AnalyticsEvent.LOGIN_FAILED) {
            bundleOf(
                "source" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "source"),
                "item_description" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "item_description"),
                "error_message" to normalizeName(errorMessage)
            )
        }
    }

    fun trackLoginSubmission() {
        analyticsManager.logEventWith(AnalyticsEvent.LOGIN_INFO_SUBMISSION_INITIATED) {
            bundleOf(
                "source" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "source"),
                "item_description" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "item_description")
            )
        }
    }

    fun trackLoginSuccess() {
        analyticsManager.logEventWith(AnalyticsEvent.LOGIN_SUCCESSFUL) {
            bundleOf(
                "source" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "source"),
                "item_description" to resolveParams(AnalyticsEvent.LOGIN_INITIATED, "item_description")
            )
        }
    }

    /**
     * Unlike the other trackers, the source here is fixed to the login screen title and not
     * resolved from LOGIN_INITIATED.
     */
    fun trackSignUp() {
        analyticsManager.logEvent(
            AnalyticsEvent.SIGN_UP_INITIATED,
            bundleOf("source" to ScreenName.LOGIN.title)
        )
    }

    fun onEmailChanged(email: String) {
        setState { copy(email = email) }
    }

    fun onPasswordChanged(password: String) {
        setState { copy(password = password) }
    }

    /**
     * The submission is logged before the request is built. Fields the user never edited are still
     * null and reach the use case as null.
     */
    fun submit() {
        trackLoginSubmission()

        withState { state ->
            val request = loginUseCase.login(
                state.email,
                state.password
            ).compose(RequestTransformers.defaultSingleSchedulers())

            // execute calls the reducer for every Async state (Loading, Success or Fail), so
            // loginRequest follows the request's progress.
            request.execute { reducer(it) }
        }
    }

    /**
     * loginRequest is always stored. The Outcome is inspected only on Success; for any other
     * state, event stays unchanged.
     */
    private fun LoginState.reducer(loginRequest: Async<Outcome<Session, DomainError>>): LoginState {
        return copy(loginRequest = loginRequest).run {
            if (loginRequest is Success) {
                when (loginRequest()) {
                    is Outcome.Success -> {
                        // The explicit cast is needed because the result of loginRequest() inside
                        // the when subject is not smart-cast.
                        val session = (loginRequest() as Outcome.Success<Session>).value
                        // Analytics and the push login run only when loggedInUser is non-null.
                        // onLoginSuccess and the success event happen either way.
                        session
                            .loggedInUser
                            ?.let { loggedInUser ->

                                val customerCode = loggedInUser
                                    .customerCode
                                val contactCode = loggedInUser
                                    .contactCode

                                analyticsManager.logEvent(
                                    AnalyticsEvent.LOGIN,
                                    bundleOf(
                                        "emailId" to loggedInUser.email,
                                        "entityCode" to customerCode
                                    )
                                )
                                // Both codes are passed as they are, so either one may be null
                                // here.
                                analyticsManager.setUserProperties(
                                    customerCode,
                                    contactCode
                                )
                                analyticsManager.setUserProperty("email", loggedInUser.email)
                                analyticsManager.setUserId("$contactCode")
                                // Pushes reach the contact through the same id.
                                contactCode?.let(OneSignalManager::login)
                            }
                        onLoginSuccess()

                        copy(event = LoginSuccessEvent)
                    }
                    is Outcome.Failure -> {
                        // BackendError carries the server's message. Any other error is expected
                        // to be a LoginError and is turned into a code.
                        val error = (loginRequest() as Outcome.Failure<DomainError>).error
                        when (error) {
                            is BackendError -> copy(
                                event = LoginErrorEvent(
                                    message = error.message
                                )
                            )
                            else -> copy(
                                event =
                                    LoginErrorEvent(
                                        code = (error as LoginError).toErrorCode()
                                    )
                            )
                        }
                    }
                    else -> this
                }
            } else {
                this
            }
        }
    }

    /**
     * Jivo is cleared before the config sync is launched.
     */
    private fun onLoginSuccess() {
        JivoManager.clear()

        syncConfig()
    }

    private fun syncConfig() {
        // Running in viewModelScope ties the sync to this view model's lifetime. first() suspends
        // until a non-null config is emitted, then stops collecting.
        viewModelScope.launch {
            val appConfig = commonDataStore.observeAppConfig().filterNotNull().first()

            // Categories are fetched for the version that this config requires.
            AppConfigRepository(commonDataStore, null).fetchCategories(appConfig.requiredCategoryVersion)
        }
    }

    /**
     * The when has no else branch, so it must cover every LoginError value. A new value needs a
     * branch here before the code compiles.
     */
    private fun LoginError.toErrorCode(): LoginErrorCode {
        return when (this) {
            LoginError.INVALID_EMAIL -> LoginErrorCode.INVALID_EMAIL
            LoginError.EMPTY_EMAIL -> LoginErrorCode.EMPTY_EMAIL
            LoginError.EMPTY_PASSWORD -> LoginErrorCode.EMPTY_PASSWORD
        }
    }

    /**
     * Dependencies come from the TeldevikApp singleton. The state passed in becomes the view
     * model's initial state.
     */
    companion object : MavericksViewModelFactory<LoginViewModel, LoginState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: LoginState
        ): LoginViewModel? {
            val accountInteractor = TeldevikApp.getInstance().getRepositoryProvider().userRepository
            val deviceInteractor = TeldevikApp.getInstance().getRepositoryProvider().stockRepository
            // The use case is built from the user repository and the stock repository.
            val loginUseCase = LoginUseCase(accountInteractor, deviceInteractor)
            val commonDataStore = TeldevikApp.getInstance().commonDataStore
            return LoginViewModel(
                state,
                loginUseCase,
                commonDataStore,
                TeldevikApp.getInstance().analyticsManager
            )
        }
    }
}
