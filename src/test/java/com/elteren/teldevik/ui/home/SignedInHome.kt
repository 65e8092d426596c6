package com.elteren.teldevik.ui.home

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.FormBinding2
import app.config2.Result2
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.elteren.teldevik.ui.splash.SplashActivity
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.PicassoProvider
import com.teldevik.core.entities.Session
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's tests: a customer of the backend stand-in logs in and the home shell starts. */
object SignedInHome {
    /**
     * Credentials of the account these home tests sign in with; logIn uses them by default.
     */
    const val EMAIL = "nina@kiwi-sparks.example"
    const val PASSWORD = "Wiring#2026"

    /** Logs in through the app's account repository and stores the session as the login screen does. */
    fun logIn(email: String = EMAIL, password: String = PASSWORD) {
        val accounts = TeldevikApp.getInstance().getRepositoryProvider().userRepository
        // blockingGet runs the login synchronously on the test thread; the device fields are fixed
        // values.
        val result = accounts.login(email, password, "", "test-device", "Robolectric", "35", "3.59.1").blockingGet()
        // The cast throws when the login did not succeed, failing the test at once. endSession
        // stores the returned session.
        accounts.endSession((result as Result2.Success).value as Session).blockingAwait()
        // The token goes to the data store in a coroutine of the app's scope: wait for it, as a read of
        // the store while that write first creates its file fails with FileNotFoundException.
        runBlocking { TeldevikApp.getInstance().applicationScope.coroutineContext.job.children.forEach { it.join() } }
        // Rebuilds the network layer after the token changes, so later requests send the new
        // token.
        NetworkRequest.invalidate()
    }

    /** Types [email] and [password] into [login]'s form and taps its done button, as a customer logs in. */
    fun submitLogInForm(login: LoginActivity, email: String, password: String): FormBinding2 {
        // The form is the fragment's view in the activity's container; the !! fails when no
        // fragment is there yet.
        val form = FormBinding2.bind(login.supportFragmentManager.findFragmentById(R.id.container)!!.requireView())
        form.editEmail.setText(email)
        form.editPassword.setText(password)
        // Runs main-thread work the text changes posted before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        form.done.performClick()
        return form
    }

    /**
     * Stores the app config and categories as the landing screen's config check does. The main thread
     * idles meanwhile: a data store change that a main-thread coroutine asked for runs there.
     */
    fun syncAppConfig() {
        val provider = TeldevikApp.getInstance().getRepositoryProvider()
        // subscribeOn moves the chain off the test thread, which stays free to idle the looper.
        // test() records how the sync ends.
        val synced = provider.preferencesRepository.sync(provider.commonRepository.getCurrentCountry()).subscribeOn(Schedulers.io()).test()
        // While this waits, the main looper idles, so the data store changes posted there can
        // complete.
        waitFor { synced.isTerminated }
        // Fails when the sync ended in an error instead of completing.
        synced.assertComplete()
    }

    /** Starts the app from its launcher and picks the country of [button], named [country], on the landing screen. */
    fun landing(button: Int = R.id.btAustralia, country: String = "Australia"): LandingActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        // The splash runs first and must start the landing activity; the intent it starts is used
        // to build landing.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, started(LandingActivity::class.java)).setup().get()
        // The country picker is a dialog that landing shows.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        // Returns only after the chosen country has reached the data store.
        waitFor { runBlocking { TeldevikApp.getInstance().commonDataStore.observeSelectedCountry().first() } == country }
        return landing
    }

    fun launch(): HomeActivity {
        // Android creates the manifest's content providers at start; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    fun navHost(activity: HomeActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The destination the nav host currently shows, or null before the first destination is up.
     */
    fun current(activity: HomeActivity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    /** Opens home, then [destination] as the app navigates there. */
    fun open(destination: Int): HomeActivity {
        val activity = launch()
        // Waits for the start destination first, so the navigation goes on top of it.
        waitFor { current(activity) != null }
        navHost(activity).navController.navigate(destination)
        return activity
    }

    /** Taps [v] with a touch down and up at its middle, as a finger does (a disabled view ignores it). */
    fun tap(v: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Coordinates are local to the view. Before layout its width and height are zero, which
        // puts the touch at its corner.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, v.width / 2f, v.height / 2f, 0))
    }

    fun waitFor(check: () -> Boolean) {
        // A ten-second budget, measured in wall time.
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            // check always runs at least once. Once the budget is spent, the test fails with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Idling lets posted work and main-thread coroutines move on between checks; the sleep
            // gives background threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits until the app starts an activity of [type], skipping the others it starts (the permission request). */
    fun started(type: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        waitFor {
            // Takes started intents one at a time. Intents of another class are dropped for good.
            // break leaves the inner loop when none are queued, and the next poll carries on from
            // there.
            while (found == null) found = (app.nextStartedActivity ?: break).takeIf { it.component?.className == type.name }
            found != null
        }
        // found is set whenever waitFor returns, because it returns only after the check has seen
        // a match.
        return found!!
    }

    /** The texts of the composables under [view]. */
    fun composeTexts(view: View): List<String> = when (view) {
        is ComposeView -> (view.getChildAt(0) as? ViewRootForTest)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node's own text comes before its descendants' texts.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

/** Tests that start with the customer of [SignedInHome] logged in at a fresh stand-in. */
abstract class SignedInHomeTest : StandInTest() {

    @Before
    fun signIn() {
        // Clears Hawk storage, so nothing from an earlier test's session is left before logging
        // in.
        Hawk.deleteAll()
        SignedInHome.logIn()
    }
}
