/*
 * Drives the landing screen. On creation it loads banners and subscribes to remote config, so a
 * force-update or maintenance flag becomes an event in LandingState. Picking a country runs the
 * uptime check, records its Async progress and the country code, reloads banners on success, and
 * turns a maintenance or force-update result into an event. The other methods log analytics, track
 * the visible banner or attach a survey, and the companion factory builds the model from the app
 * singleton.
 */
package com.elteren.teldevik.ui.landing

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import banners.GetLandingBannersUseCase
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.Country
import uptime.ForceUpdateState
import uptime.MaintenanceState
import uptime.UptimeChecker
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import events.ClearEvent
import events.ForceUpdateEvent
import events.MaintenanceEvent
import app.config2.Outcome
import app.shared.RegionSettings
import repository.RemoteConfigRepository
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import app.base.BaseMvRxViewModel

class LandingViewModel(
    initialState: LandingState,
    private val pickCountryUseCase: UptimeChecker,
    private val getLandingBannersUseCase: GetLandingBannersUseCase,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
    private val forceUpdateManager: RemoteConfigRepository
) : BaseMvRxViewModel<LandingState>(initialState) {

    /**
     * Banners are requested once at creation, and pickCountry requests them again after each
     * successful check.
     */
    init {
        loadBanners()
        observeForceUpdate()
    }

    private fun observeForceUpdate() {
        forceUpdateManager.observe { config ->
            val details = MaintenanceConfigMapper.toForceUpdateDetails(config)
            setState {
                // Force update takes priority when both flags are set. When neither is set, copy()
                // leaves the state unchanged, so an earlier event is not cleared here.
                when {
                    details.isForceUpdateMode -> copy(event = ForceUpdateEvent)
                    // This maintenance event passes finishApp = true, whereas the one built in
                    // pickCountry passes false.
                    details.isMaintenanceMode -> copy(
                        event = MaintenanceEvent(
                            title = details.maintenanceScreenTitle,
                            message = details.maintenanceScreenMessage,
                            finishApp = true
                        )
                    )
                    else -> copy()
                }
            }
        }
    }

    /**
     * The login and sign-up events carry the intro page title as their source. The look-around and
     * intro-seen events carry no parameters.
     */
    fun trackLoginClick() {
        analyticsManager.logEvent(
            AnalyticsEvent.LOGIN_INITIATED,
            bundleOf("source" to ScreenName.INTRO_PAGE.title)
        )
    }

    fun trackLookAroundClick() {
        analyticsManager.logEvent(AnalyticsEvent.LOOK_AROUND_TAPPED)
    }

    fun trackSignUpClick() {
        analyticsManager.logEvent(
            AnalyticsEvent.SIGN_UP_INITIATED,
            bundleOf("source" to ScreenName.INTRO_PAGE.title)
        )
    }

    fun pickCountry(country: Country) {
        // Only an Outcome.Success carries a Single to run. Any other outcome just posts a
        // ClearEvent.
        val result = pickCountryUseCase.checkCountry(country)
        when (result) {
            is Outcome.Success -> {
                // doOnSuccess reloads banners only after the check's Single succeeds. execute maps
                // every Async step into state, so currentCountry and pickCountryRequest are
                // updated while loading and on failure as well.
                result.value
                    .doOnSuccess { loadBanners() }
                    .compose(RequestTransformers.defaultSingleSchedulers())
                    .execute { request ->
                        val newState = copy(
                            currentCountry = RegionSettings.getCountryCode(country),
                            pickCountryRequest = request
                        )
                        // A successful check may still report maintenance or a required update
                        if (request is Success) {
                            when (request()) {
                                is MaintenanceState -> {
                                    val maintenance = request() as MaintenanceState
                                    // The maintenance title and message come from the check's
                                    // result, with finishApp set to false.
                                    return@execute newState.copy(
                                        event = MaintenanceEvent(
                                            maintenance.title,
                                            maintenance.message,
                                            false
                                        )
                                    )
                                }
                                is ForceUpdateState -> return@execute newState.copy(event = ForceUpdateEvent)
                                else -> Unit
                            }
                        }
                        // Loading, failure, or a success that is neither maintenance nor force
                        // update only records the country and the request state.
                        newState
                    }
            }
            else -> setState { copy(event = ClearEvent()) }
        }
    }

    /**
     * A position outside the banner list still stores the position but keeps the previous
     * description. For example, position 3 with three banners, or any position while the list is
     * empty.
     */
    fun onBannerPositionChanged(position: Int) {
        setState {
            val description = if (position in 0 until banners.count()) {
                banners[position].description
            } else {
                currentDescription
            }

            copy(currentBannerPosition = position, currentDescription = description)
        }
    }

    /**
     * The survey is attached under the intro page screen name and tied to the given lifecycle.
     */
    fun showSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.INTRO_PAGE, lifecycle)
    }

    fun trackIntroPageSeen() {
        analyticsManager.logEvent(AnalyticsEvent.INTRO_PAGE_SEEN)
    }

    /**
     * Loading and failure give a null value, which becomes an empty list. So the banners are
     * cleared while a reload is in progress or after it fails.
     */
    private fun loadBanners() {
        getLandingBannersUseCase.execute()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                copy(banners = request() ?: emptyList())
            }
    }

    companion object : MavericksViewModelFactory<LandingViewModel, LandingState> {
        /**
         * Dependencies come from the application singleton. The !! on analyticsManager and
         * forceUpdateManager throws if either is null when the model is created.
         */
        override fun create(viewModelContext: ViewModelContext, state: LandingState): LandingViewModel? {

            val appComponent = TeldevikApp.getInstance().getRepositoryProvider()

            return LandingViewModel(
                state,
                UptimeChecker(
                    appComponent.commonRepository,
                    appComponent.preferencesRepository
                ),
                GetLandingBannersUseCase(
                    appComponent.sessionRepository
                ),
                TeldevikApp.getInstance().analyticsManager!!,
                SurveyPresenter(),
                TeldevikApp.getInstance().forceUpdateManager!!
            )
        }
    }
}
