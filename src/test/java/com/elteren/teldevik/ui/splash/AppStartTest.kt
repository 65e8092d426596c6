/*
 * Launches SplashActivity under different stored and remote settings and checks which screen it
 * starts first. setUp starts BackendStandIn, points FirebaseRemoteConfig at an empty temporary
 * properties file through a system property, and wipes Hawk; tearDown undoes all three. Tests
 * write a config line into that file to turn on force-update or maintenance mode before launching.
 * start() builds the splash, and next() polls for up to 10 s, idling the looper, until an activity
 * start is queued, then takes it. signedIn() stores a token and a country, so the splash follows
 * the signed-in path.
 */
package com.elteren.teldevik.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import analytics.ScreenName
import com.talsano.surveys.SurveyActivity
import org.json.JSONArray
import org.json.JSONObject
import surveyservice.SurveyServer
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.maintenance.MaintenanceActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The program's start: the launcher (SplashActivity, under the Application TeldevikApp) routes to
 * landing, home, the force-update screen, the maintenance screen or a deep link's target.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own file, which tearDown
     * deletes.
     */
    private val settings = File.createTempFile("remote-config", ".properties")

    @Before
    fun setUp() {
        BackendStandIn.start()
        // With the file empty there is no config line, so only tests that write one change the
        // routing.
        settings.writeText("")
        // The property is set before any splash is built, because the routing reads its config
        // from this file.
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings.path)
        Hawk.deleteAll()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY)
        settings.delete()
    }

    /** Launches the splash with [intent] and answers the activity it starts next. */
    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)): Intent {
        // setup runs create, start and resume, so the splash's routing begins here. Its result is
        // whatever next() picks up.
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        return next()
    }

    private fun next(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // peek leaves the intent queued. Only when one is there is it taken with
            // nextStartedActivity, which removes it, so the next call to next() sees only later
            // starts.
            app.peekNextStartedActivity()?.let { return app.nextStartedActivity }
            Thread.sleep(10)
        }
        // If nothing has started after 10 s, the test fails here instead of hanging.
        throw AssertionError("no screen started")
    }

    private fun signedIn() {
        UserSession.setAuthToken("token-of-a-stored-session")
        UserSession.setSelectedCountry("Australia")
    }

    @Test
    fun loggedOutTheStartReachesLanding() {
        // Without a stored token the splash routes to landing.
        assertEquals(LandingActivity::class.java.name, start().component?.className)
    }

    @Test
    fun theLandingShowsItsSurveyAndItsAnswerReachesTheSurveyService() {
        val app = RuntimeEnvironment.getApplication()
        // use closes the survey server when the block ends, even when an assertion inside it
        // fails.
        SurveyServer().use { surveys ->
            app.applicationInfo.metaData = Bundle().apply {
                putString("com.talsano.surveys.surveyBaseUrl", surveys.baseUrl())
                putString("com.talsano.surveys.respondentBaseUrl", surveys.baseUrl())
            }
            // The survey is registered under the app's workspace key and targets the intro page's
            // screen name. It has one question with a single answer whose id is 1.
            surveys.addSurvey(app.getString(R.string.survey_workspace_key), JSONObject().put("id", "intro")
                .put("screens", JSONArray().put(ScreenName.INTRO_PAGE.title))
                .put("question", JSONObject().put("id", 3).put("text", "New to us?")
                    .put("answers", JSONArray().put(JSONObject().put("id", 1).put("text", "Yes")))))

            // The landing is built from the intent the splash started, and the survey screen is
            // the next start after it.
            Robolectric.buildActivity(LandingActivity::class.java, start()).setup()
            val shown = next()
            assertEquals(SurveyActivity::class.java.name, shown.component?.className)
            val survey = Robolectric.buildActivity(SurveyActivity::class.java, shown).setup().get()
            // The answers are the children of the content view's first child. The button whose
            // text is Yes is the one clicked.
            val answers = survey.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (0 until answers.childCount).map { answers.getChildAt(it) }.first { it is Button && it.text == "Yes" }.performClick()

            // The survey screen closes once the survey service took the answer.
            SignedInHome.waitFor { survey.isFinishing }
            // single() fails unless exactly one response arrived. Its answer_id 1 is the id given
            // to the Yes answer above.
            assertEquals(1L, surveys.responses().single().getLong("answer_id"))
        }
    }

    @Test
    fun aStoredSessionReachesHome() {
        signedIn()
        assertEquals(HomeActivity::class.java.name, start().component?.className)
    }

    @Test
    fun aForcedUpdateShowsTheUpdateScreen() {
        signedIn()
        // One properties line turns force-update mode on. With a stored session, the splash then
        // routes to the update wrapper instead of home.
        settings.writeText("""config_android_force_update={"isForceUpdateMode":true,"forceUpdateMinVersion":"99.0.0"}""" + "\n")
        assertEquals(ForceUpdateWrapperActivity::class.java.name, start().component?.className)
    }

    @Test
    fun maintenanceShowsTheMaintenanceScreenWithItsText() {
        signedIn()
        // The maintenance message travels to the maintenance screen as the key_message extra,
        // which the next assertion reads.
        settings.writeText("""config_android_force_update={"isMaintenanceMode":true,"maintenanceTitle":"Down for upgrades","maintenanceMessage":"Back at 9"}""" + "\n")
        val next = start()
        assertEquals(MaintenanceActivity::class.java.name, next.component?.className)
        assertEquals("Back at 9", next.getStringExtra("key_message"))
    }

    /** NZ picked on the landing, then nina's session: the next start still runs the maintenance check. */
    @Test
    fun theCountryPickedOnTheLandingReachesTheGateOfTheNextStart() {
        Robolectric.buildActivity(LandingActivity::class.java, start()).setup()
        // The landing shows a country dialog, and the New Zealand button stores that choice.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btNewZealand)!!.performClick()
        // A session is stored after the pick, so the next start takes the signed-in path and
        // reaches the maintenance check with the country chosen on the landing.
        SignedInHome.logIn()
        settings.writeText("""config_android_force_update={"isMaintenanceMode":true,"maintenanceTitle":"Upgrades","maintenanceMessage":"Back at 9"}""" + "\n")
        assertEquals(MaintenanceActivity::class.java.name, start().component?.className)
    }

    @Test
    fun aDeepLinkOpensItsTarget() {
        signedIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.au/cart"))
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // The splash turns the web cart link into an intent whose data is the app's own home cart
        // route.
        assertEquals("sampleapp-android://home/cart", start(link).data.toString())
    }
}
