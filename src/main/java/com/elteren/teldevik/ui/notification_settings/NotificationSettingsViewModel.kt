/*
 * Runs the notification settings screen with Mavericks. loadSettings fills the account switches
 * from the session user at once, then loads the push map in the background. The account switches
 * are always saved as a pair, and state changes only after the server accepts them. A push switch
 * is saved alone and merged into the loaded map. Both confirmations leave a one-shot event in
 * navigationEvents, which stays there until the screen calls clearNavigationEvent.
 */
package com.elteren.teldevik.ui.notification_settings

import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.featureflag.FeatureGate
import app.interactors.AccountInteractor
import app.interactors.ContactInteractor
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.settings.contact_details.UpdateAccountException
import com.teldevik.core.entities.PushNotificationSettingsType
import events.CreateListResult
import events.RestartApp
import events.SecondActionFailed
import notifications.TopicSubscriptions
import pushsettings.PushSettingsLoader

/**
 * The notification settings screen: the push switches (read together with the stock sharing
 * flag), the two account-level switches (dispatch SMS and abandoned cart, stored on the user), and
 * the two account confirmations whose outcome restarts the app.
 */
class NotificationSettingsViewModel(
    initialState: NotificationsSettingsState,
    private val accountRepository: AccountInteractor,
    private val pushSettingsLoader: PushSettingsLoader,
    private val featureFlagManager: FeatureGate,
    private val surveyLauncher: SurveyLauncher,
) : BaseMvRxViewModel<NotificationsSettingsState>(initialState) {

    /**
     * Registers this screen with the survey launcher under its screen name, tied to the lifecycle
     * the caller passes.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.PUSH_NOTIFICATION_SETTINGS, lifecycle)
    }

    /** Reads the push switches; the account-level ones come from the stored user. */
    fun loadSettings() {
        // The user may be null; then both account switches stay null, which the state treats as
        // not yet known.
        val user = UserSession.getUserData()
        // This runs before the network load starts, so the account switches and the stock sharing
        // flag are in state without waiting for the push request.
        setState {
            copy(
                optionTwoEnabled = user?.SMSDispatchNotif,
                optionEightEnabled = user?.AbandonCartNotif,
                ixnoRiaVisible = featureFlagManager.isTeldevikShareEnabled(),
            )
        }
        // With no user the load is still made, with an empty user code.
        pushSettingsLoader.loadSettings(user?.UserCode.orEmpty())
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                val states = request()?.mapValues { it.value as Boolean }
                // request() is null while loading and after a failure, so the last known push
                // switches are kept instead of cleared; on success each Any value is read as a
                // Boolean.
                copy(preferencesRequest = request, pushNotificationStates = states ?: pushNotificationStates)
            }
    }

    /**
     * The endpoint takes both account switches in one call, so the untouched one is resent as it
     * stands, with null sent as false; for example enabled true with optionEightEnabled null sends
     * (true, false).
     */
    fun setOptionTwoEnabled(enabled: Boolean) = withState { state ->
        saveUserPreferences(enabled, state.optionEightEnabled ?: false)
    }

    /**
     * Same pairing as setOptionTwoEnabled, with the SMS dispatch switch resent as it stands.
     */
    fun setOptionEightEnabled(enabled: Boolean) = withState { state ->
        saveUserPreferences(state.optionTwoEnabled ?: false, enabled)
    }

    /** The switches change in state only once the server has taken them. */
    private fun saveUserPreferences(smsDispatch: Boolean, abandonCart: Boolean) {
        // The user code comes from the session; with no user, null is sent as the code and no
        // session copy is updated.
        val user = UserSession.getUserData()
        NetworkRequest.service.updateUserNotifPreference(user?.UserCode, smsDispatch, abandonCart)
            .map { response ->
                if (!response.Result) throw UpdateAccountException(response.Message)
                // The session user is written before state changes, so a later loadSettings reads
                // the saved values.
                user?.let {
                    it.SMSDispatchNotif = smsDispatch
                    it.AbandonCartNotif = abandonCart
                    UserSession.setUserData(it)
                }
                response
            }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                if (request is Success) {
                    // Both switches take the sent values, so a switch that was null settles to
                    // what was sent, false in the example above.
                    copy(saveNonPushPreferencesRequest = request, optionTwoEnabled = smsDispatch, optionEightEnabled = abandonCart)
                } else {
                    // While loading or after a failure the switches keep their old values.
                    copy(saveNonPushPreferencesRequest = request)
                }
            }
    }

    /**
     * Saves one push switch; once saved, the news and promotions choices are mirrored in the
     * device's topic subscriptions.
     */
    fun setPushNotificationEnabled(type: PushNotificationSettingsType, enabled: Boolean) {
        // Only the changed type is sent, as a one-entry map under the type's key.
        NetworkRequest.service.setNotificationPreferences(mapOf(type.key to enabled))
            .doOnNext {
                // doOnNext runs only when a reply is emitted, so topics change only after the
                // server accepted the save; types other than these two have no topic.
                when (type) {
                    PushNotificationSettingsType.TELDEVIK_NEWS ->
                        if (enabled) TopicSubscriptions.subscribeToNews() else TopicSubscriptions.unsubscribeFromNews()
                    PushNotificationSettingsType.PROMOTIONS ->
                        if (enabled) TopicSubscriptions.subscribeToPromotions() else TopicSubscriptions.unsubscribeFromPromotions()
                    else -> Unit
                }
            }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                if (request is Success) {
                    // The entry is added or replaced in the loaded map, and a map not yet loaded
                    // starts empty: null plus (PROMOTIONS to true) gives a one-entry map.
                    copy(
                        savePushPreferencesRequest = request,
                        pushNotificationStates = pushNotificationStates.orEmpty() + (type to enabled)
                    )
                } else {
                    // While loading or after a failure the switches are unchanged.
                    copy(savePushPreferencesRequest = request)
                }
            }
    }

    /** Cancels the account; the app starts over once the server has taken it. */
    fun confirmFirstAction() {
        accountRepository.deleteAccount()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                when {
                    // RestartApp needs both a Success and a result whose isSuccess is true; a
                    // refused delete and a failed call both give CreateListResult.
                    request is Success && request().isSuccess -> copy(sessionRequest = request, navigationEvents = RestartApp)
                    // Loading and Uninitialized only record the request and leave any pending
                    // event in place.
                    request is Success || request is Fail ->
                        copy(sessionRequest = request, navigationEvents = CreateListResult)
                    else -> copy(sessionRequest = request)
                }
            }
    }

    /** Reads the account again into the session; the app starts over on it. */
    fun confirmSecondAction() {
        // refreshAccountDetails completes with no value; toSingleDefault(Unit) turns that
        // completion into a Success the reducer can match.
        accountRepository.refreshAccountDetails()
            .toSingleDefault(Unit)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                when (request) {
                    is Success -> copy(sessionRequest = request, navigationEvents = RestartApp)
                    is Fail -> copy(sessionRequest = request, navigationEvents = SecondActionFailed)
                    else -> copy(sessionRequest = request)
                }
            }
    }

    /**
     * An event stays in state, and is seen by each state observer, until this is called.
     */
    fun clearNavigationEvent() {
        setState { copy(navigationEvents = null) }
    }

    companion object : MavericksViewModelFactory<NotificationSettingsViewModel, NotificationsSettingsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: NotificationsSettingsState
        ): NotificationSettingsViewModel {
            // Dependencies come from the application instance, and each view model gets its own
            // PushSettingsLoader and SurveyPresenter.
            val app = TeldevikApp.getInstance()
            return NotificationSettingsViewModel(
                initialState = state,
                accountRepository = app.getRepositoryProvider().userRepository,
                pushSettingsLoader = PushSettingsLoader(
                    app.getRepositoryProvider().userRepository,
                    app.getRepositoryProvider().authRepository
                ),
                featureFlagManager = app.featureFlagManager,
                surveyLauncher = SurveyPresenter(),
            )
        }
    }
}
