package com.elteren.teldevik.ui.home

import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.maintenance.MaintenanceActivity
import com.elteren.teldevik.ui.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import shared.SessionValidator

/** The home shell's checks while the customer is in the app: the session, maintenance and forced updates. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : SignedInHomeTest() {

    @Test
    fun aSessionTheServerNoLongerAcceptsEndsAtTheSplash() {
        // The stored token is one the backend does not know (it expired there), and this run of
        // the app has not confirmed the session yet.
        UserSession.setAuthToken("expired-token")
        // Rebuilds the network layer so requests carry the token just set.
        NetworkRequest.invalidate()
        // Marks the session as unconfirmed, so opening home has to check it with the backend.
        SessionValidator.setValid(false)

        SignedInHome.launch()

        // started skips other activities the app starts, such as the permission request, until the
        // splash is found.
        SignedInHome.started(SplashActivity::class.java)
        // The token the server rejected must have been cleared.
        assertTrue(UserSession.getAuthToken().isNullOrEmpty())
    }

    @Test
    fun openingHomeSignedInRegistersThePushTokenWithTheBackend() {
        // The log in sent no push token; this run of the app has not confirmed the session yet.
        SessionValidator.setValid(false)
        val token = FirebaseMessaging.getInstance().token
        // Getting the push token completes asynchronously; waiting here makes token.result
        // readable below.
        SignedInHome.waitFor { token.isComplete }

        SignedInHome.launch()

        SignedInHome.waitFor { BackendStandIn.current().deviceToken(SignedInHome.EMAIL) == token.result }
        // Without this, an empty token on both sides would also satisfy the wait.
        assertTrue(token.result.isNotEmpty())
    }

    @Test
    fun maintenanceSwitchedOnWhileInTheAppClosesHomeForTheMaintenanceScreen() {
        // Registers the image loader's provider, which Robolectric creates only on request.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Home's first fragment must be up before the config changes, so the change is only seen
        // on resume.
        SignedInHome.waitFor { SignedInHome.current(controller.get()) is HomeFragment }
        val standIn = BackendStandIn.current()
        standIn.setConfig("EnableMaintenanceMode", "true")
        standIn.setConfig("MaintenanceModeTitle", "Down for upgrades")
        standIn.setConfig("MaintenanceModeSubTitle", "Back at 9")

        // Home reads the app config again each time it comes back to the front.
        controller.pause().resume()

        // The maintenance screen receives the subtitle as its message extra.
        assertEquals("Back at 9", SignedInHome.started(MaintenanceActivity::class.java).getStringExtra("key_message"))
        // Home closes itself instead of staying beneath the maintenance screen.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun anUpdateForcedWhileInTheAppShowsADialogThatCannotBeClosed() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        SignedInHome.waitFor { SignedInHome.current(controller.get()) is HomeFragment }
        // Set after home is up, so only the resume below can pick the value up.
        BackendStandIn.current().setConfig("ForceUpdateMinVersionv2_Android", "99.0")

        controller.pause().resume()

        // getLatestDialog is null until some dialog has been shown, hence the safe call.
        SignedInHome.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Back must not dismiss this dialog, so it is still showing afterwards.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
