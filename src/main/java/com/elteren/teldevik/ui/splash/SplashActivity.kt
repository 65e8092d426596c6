/*
 * Keeps the system splash screen up while SplashViewModel decides where the app should go, then
 * opens that screen and finishes itself. onCreate may start session recording, then attaches one
 * observer to each view-model event before starting the launch. Each handler opens a landing,
 * home, force-update, maintenance or deep-link screen. Intents that arrive at the running instance
 * are sent to the view model through onNewIntent.
 */
package com.elteren.teldevik.ui.splash

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.uxcam.UXCam
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.maintenance.MaintenanceActivity
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import appconfig.AppConfig
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import javax.inject.Inject
import transitions.ActivityTransitions
import uxconfig.UxCamConfig
import uxcam.bridge.Callback

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivityBase() {

    @Inject
    lateinit var teldevikConstants: AppConfig

    @Inject
    lateinit var analyticsManager: Analytics

    /**
     * Created lazily through SplashViewModel.Factory and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel: SplashViewModel by viewModels { SplashViewModel.Factory }

    private fun observeViewModel() {
        viewModel.loginEvent.observe(this) { navigateToLanding(it) }
        viewModel.homeEvent.observe(this) { navigateToHome(it) }
        viewModel.forceUpdateEvent.observe(this) { openForceUpdate(it) }
        viewModel.maintenanceEvent.observe(this) { showMaintenance(it) }
        viewModel.destinationEvent.observe(this) { handleSplashEvent(it) }
    }

    /**
     * The Boolean payload is ignored. The event's arrival alone starts the landing screen.
     */
    private fun navigateToLanding(@Suppress("UNUSED_PARAMETER") ignored: Boolean) {
        LandingActivity.start(this)
        ActivityTransitions.applyTransition(
            this,
            2130772045,
            2130772047
        )
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun navigateToHome(@Suppress("UNUSED_PARAMETER") ignored: Boolean) {
        val homeIntent = Intent(this@SplashActivity, HomeActivity::class.java)
        startActivity(homeIntent)
        ActivityTransitions.applyTransition(
            this,
            2130772045,
            2130772047
        )
        finish()
    }

    /**
     * The wrapper is started before the splash finishes, so the update dialog replaces it as the
     * visible screen.
     */
    private fun openForceUpdate(@Suppress("UNUSED_PARAMETER") ignored: Boolean) {
        ForceUpdateWrapperActivity.start(this)
        finish()
    }

    /**
     * Acts only when the details flag maintenance mode. The title and message come from the
     * details, and the pair's Boolean is passed to MaintenanceActivity unchanged. Otherwise
     * nothing navigates or finishes here.
     */
    private fun showMaintenance(savedStateEvents: Pair<Boolean, MaintenanceConfigMapper.BlockAppUseDetails>) {
        val appUseDetails = savedStateEvents.second
        if (appUseDetails.isMaintenanceMode) {
            finish()
            MaintenanceActivity.start(
                this,
                appUseDetails.maintenanceScreenTitle,
                appUseDetails.maintenanceScreenMessage,
                savedStateEvents.first
            )
        }
    }

    private fun handleSplashEvent(destination: DeepLinkRouter.Destination?) {
        // With no destination, routing goes back to the view model through routeAfterSplash and
        // this activity stays open.
        if (destination == null) {
            viewModel.routeAfterSplash()
            return
        }
        DeepLinkRouter.navigate(destination, this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recording starts only when analytics is enabled and the build is not a debug build, so
        // debug builds never start it.
        if (teldevikConstants.isAnalyticsEnabled() && !teldevikConstants.isDebugBuild()) {
            UXCam.startWithConfiguration(
                UxCamConfig.UxCamConfigBuilder("YOUR_UXCAM_APP_KEY")
                    .enableAutomaticTagging(false)
                    .build()
            )

            // After a successful verification, the links to this session's and this user's
            // recordings are stored as analytics user properties.
            UXCam.addVerificationListener(object : Callback {
                override fun onComplete() {
                    val sessionUrl = UXCam.urlForCurrentSession()
                    analyticsManager.setUserProperty("UXCam: Session Recording link", sessionUrl)
                    val userUrl = UXCam.urlForCurrentUser()
                    analyticsManager.setUserProperty("UXCam: User Recordings link", userUrl)
                }

                override fun onError(reason: String?) {
                    // Verification failures are ignored.
                }
            })
        }

        // Keep the splash screen shown until navigation finishes this activity
        installSplashScreen().setKeepOnScreenCondition { true }
        // Observers are attached before the launch starts, so each event it produces reaches one
        // of the handlers above.
        observeViewModel()
        viewModel.launchWithDataAndCheckUpdate(intent.extras, intent.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The parameter shadows the activity's own intent, so the new extras and data are routed.
        // This path calls launchWithData rather than launchWithDataAndCheckUpdate.
        viewModel.launchWithData(intent.extras, intent.data)
    }
}
