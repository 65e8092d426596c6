package com.elteren.teldevik.ui.settings

import account.data.AccountDetailsRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.featureflag.FeatureGate
import app.interactors.AccountInteractor
import app.interactors.DeviceInteractor
import app.ralvino.JivoManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.onesignal.OneSignalManager
import app.shared.DeviceInfo2
import app.shared.RegionSettings
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class SettingsViewModel(
    initialState: SettingsState,
    private val deviceRepository: DeviceInteractor,
    private val accountRepository: AccountInteractor,
    private val featureFlagManager: FeatureGate,
    private val settingsDataStore: SettingsDataStore,
    private val analyticsManager: Analytics,
    private val accountRepositoryV2: AccountDetailsRepository,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<SettingsState>(initialState) {

  init {
    // Re-derives the toggle state whenever either stored flag changes, and on first emission of
    // both, for as long as the view model scope lives.
    combine(
        flow = settingsDataStore.observeHiddenPrice(),
        flow2 = settingsDataStore.observeCustomerModeEnabled()
    ) { isHiddenPriceEnabled, isCustomerModeEnabled ->
      setState { buildStateWithPrices(isCustomerModeEnabled, isHiddenPriceEnabled) }
    }.launchIn(viewModelScope)

    // Analytics are flushed only after a successful logout response, not on loading or failure.
    selectSubscribe(SettingsState::logoutRequest) {
      if (it is Success) analyticsManager.flush()
    }
  }

  fun setCustomerMode(enabled: Boolean) {
    viewModelScope.launch {
      settingsDataStore.setCustomerModeEnabled(enabled)
    }
  }

  fun refreshAccount() {
    // Clears any previous event first so the screen does not replay an old success from a former
    // request.
    setState { clearTransientState() }
    accountRepository.deleteAccount()
        .compose(RequestTransformers.defaultSingleSchedulers())
        .execute {
          reduceLogoutResult(it)
        }
  }

  private fun SettingsState.reduceLogoutResult(it: Async<SimpleResult>): SettingsState {
    return when {
      it is Loading -> {
        copy(deleteAccountRequest = it)
      }
      // A Success whose result is not successful falls through to the else branch, as does a Fail.
      it()?.isSuccess == true -> {
        copy(event = SettingsAction.SuccessAction, deleteAccountRequest = it)
      }
      else -> {
        // Failures and unsuccessful results both emit LoadingAction, not ErrorAction, so the
        // screen must handle retry from this event.
        copy(event = SettingsAction.LoadingAction, deleteAccountRequest = it)
      }
    }
  }

  private fun SettingsState.clearTransientState() = copy(event = null)

  fun clearSelectedOption() {
    setState {
      // Sets ErrorAction, unlike clearDialogState, which nulls the event.
      copy(event = SettingsAction.ErrorAction)
    }
  }

  fun clearDialogState() {
    setState { clearPendingState() }
  }

  private fun SettingsState.clearPendingState() = copy(event = null)

  fun onRetry() {
    refreshAccount()
  }

  fun logoutUser() {
    // The device info is passed as the logout argument, so logout waits on it first.
    deviceRepository.getDeviceInfo()
        .flatMap { fcmToken -> NetworkRequest.service.logout(fcmToken) }
        .doOnSuccess {
          // These side effects run only on a successful logout response, before the result reaches
          // state.
          OneSignalManager.logout()
          JivoManager.clear()
          // Account refresh is started in the background; logoutRequest does not wait for it.
          viewModelScope.launch {
            accountRepositoryV2.getAccountDetails()
          }
        }
        .compose(RequestTransformers.defaultSingleSchedulers())
        .execute {
          reduceLogoutState(it)
        }
  }

  private fun SettingsState.reduceLogoutState(it: Async<SimpleResponse>): SettingsState {
    return copy(logoutRequest = it)
  }

  fun onHiddenPriceToggled(isChecked: Boolean) {
    viewModelScope.launch {
      // Hidden price also switches customer mode to the same value, which the combine in init then
      // picks up.
      UserSession.setPriceHidden(isChecked)
      settingsDataStore.apply {
        setHiddenPrice(isChecked)
        setCustomerModeEnabled(isChecked)
      }
    }
  }

  fun loadNotificationSetting() {
    setState {
      // A missing order-only preference counts as true.
      copy(isOrderOnly = UserSession.getOrderOnly() ?: true)
    }
  }

  fun isFeatureEnabled(): Boolean {
    return featureFlagManager.isCustomerModeEnabled()
  }

  companion object : MavericksViewModelFactory<SettingsViewModel, SettingsState> {

    override fun create(
      viewModelContext: ViewModelContext,
      state: SettingsState
    ): SettingsViewModel {
      return SettingsViewModel(
          initialState = state,
          deviceRepository = TeldevikApp.getInstance().getRepositoryProvider().stockRepository,
          accountRepository = TeldevikApp.getInstance().getRepositoryProvider().userRepository,
          featureFlagManager = TeldevikApp.getInstance().featureFlagManager,
          settingsDataStore = TeldevikApp.getInstance().settingsDataStore,
          analyticsManager = TeldevikApp.getInstance().analyticsManager,
          accountRepositoryV2 = TeldevikApp.getInstance().accountRepository,
          surveyLauncher = SurveyPresenter()
      )
    }

    override fun initialState(viewModelContext: ViewModelContext): SettingsState {
      // Only valid when this view model is hosted by SettingsFragment; any other host throws a
      // ClassCastException.
      val context = (viewModelContext as FragmentViewModelContext).fragment as SettingsFragment
      val appNameAndVersion = context.resources.getString(
          R.string.profile_header_version,
          RegionSettings.isoCountryCode,
          DeviceInfo2.getAppVersion(),
          "89100"
      )
      return SettingsState(
          user = UserSession.getUserData(),
          appNameAndVersion = appNameAndVersion,
          isOrderOnly = UserSession.getOrderOnly() ?: true
      )
    }
  }

  fun onContactUsClicked() {
    analyticsManager.logEvent(
        AnalyticsEvent.CLICK,
        bundleOf("contact" to "Contact Us")
    )
  }

  private fun SettingsState.buildStateWithPrices(
    isCustomerModeEnabled: Boolean,
    isHiddenPriceEnabled: Boolean
  ): SettingsState {
    // Without the feature, both toggles take the session's default value.
    val (customerModeEnabled, hiddenPriceEnabled) = if (featureFlagManager.isCustomerModeEnabled()) {
      isCustomerModeEnabled to isHiddenPriceEnabled
    } else {
      // Both toggles take the same session default, so they cannot differ while the feature is
      // off.
      UserSession.isPriceHidden() to UserSession.isPriceHidden()
    }

    return copy(
        customerModeOn = customerModeEnabled,
        isPriceHidden = hiddenPriceEnabled
    )
  }

  fun showSurvey(lifecycle: Lifecycle) {
    surveyLauncher.attach(ScreenName.SETTINGS, lifecycle)
  }

  fun trackSettingsView() {
    analyticsManager.trackScreen(ScreenName.SETTINGS)
  }
}
