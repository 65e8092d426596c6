/*
 * Launches the signed-in home through SignedInHome, waits until HomeFragment is current, and then
 * reads its views or its HomeViewModel. The view model is reached by reflection on the property
 * delegate's backing field "viewModel$delegate", which is read as Lazy. Renaming the property or
 * changing its delegate breaks that lookup.
 */
package com.elteren.teldevik.ui.home

import android.widget.TextView
import app.shared.UserSession
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.RemoteConfigFlags
import com.elteren.teldevik.ui.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home dashboard after log-in, and signing out from it. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : SignedInHomeTest() {

    @Test
    fun afterLogInHomeGreetsTheCustomerByFirstName() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        // A lambda, so each poll reads the heading as it is now.
        val greeting = { SignedInHome.current(activity)!!.requireView().findViewById<TextView>(R.id.heading_text)!!.text.toString() }
        // The stand-in sends no greeting lines, so the screen's own greeting carries the first name.
        SignedInHome.waitFor { greeting() == "Good day, Nina" }
    }

    @Test
    fun homeKeepsTheAccountsStateAsItsState() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        // Reads the private delegate field by reflection and takes the view model from the Lazy's
        // value.
        val viewModel = HomeFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(SignedInHome.current(activity)) as Lazy<*>
        val accountDetails = (viewModel.value as HomeViewModel).accountRepositoryV2
        // The stand-in's account for Nina is in the state Auckland and names no county.
        SignedInHome.waitFor { runBlocking { accountDetails.accountDetailsFlow().first() }?.state == "Auckland" }
    }

    @Test
    fun signingOutEndsTheSessionAndRestartsAtTheSplash() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        val viewModel = viewModel(SignedInHome.current(activity) as HomeFragment)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit
        // Logging out should clear the session and start the splash screen.
        viewModel.logout()

        // Peeks without consuming, so the next line still reads that same activity.
        SignedInHome.waitFor { app.peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component?.className)
        // Either a null or an empty token counts as signed out.
        assertTrue(UserSession.getAuthToken().isNullOrEmpty())
    }

    @Test
    fun quickOrderListsAndDispatchCountdownFollowTheirRemoteConfigFlags() {
        // The flags are switched on before the launch, so home reads them when it starts.
        RemoteConfigFlags.switchOn("feature_android_quick_order", "feature_android_lists", "feature_android_dispatch_countdown")
        try {
            val activity = SignedInHome.launch()
            SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
            val viewModel = viewModel(SignedInHome.current(activity) as HomeFragment)
            // withState reads the view model's current state; all three flags must show as
            // enabled.
            SignedInHome.waitFor { withState(viewModel) { it.quickOrderEnabled && it.listsEnabled && it.dispatchCountdownEnabled } }
        } finally {
            // The reset sits in finally, so the flags are cleared even when the wait fails.
            RemoteConfigFlags.reset()
        }
    }

    /**
     * Does the same reflective lookup as the account-state test, as a reusable helper.
     */
    private fun viewModel(home: HomeFragment) = (HomeFragment::class.java.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(home) as Lazy<*>).value as HomeViewModel
}
