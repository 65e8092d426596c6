/*
 * Tests that home's Share shortcut opens stock sharing only for customers whose account has
 * access. Each test switches the remote-config flag on and clears Hawk's stored values. It then
 * logs in through LoginActivity's form and opens home. home waits for the "Track order" shortcut
 * before returning, so later checks see a settled set of shortcuts. The flag is switched back off
 * after every test.
 */
package com.elteren.teldevik.feature.ixnoria

import android.view.View
import androidx.core.view.isVisible
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.RemoteConfigFlags
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Stock sharing is reached from home's "Share" shortcut by a customer whose account has access. */
@RunWith(RobolectricTestRunner::class)
class StockSharingAccessTest : StandInTest() {

    @Before
    fun setUp() {
        // The stock-sharing switch of remote config is on; access is each customer's own.
        RemoteConfigFlags.switchOn("feature_android_teldevik_share")
        // Clears values kept from earlier tests, so each test starts logged out.
        Hawk.deleteAll()
    }

    @After
    fun tearDown() = RemoteConfigFlags.reset()

    /** Logs in through the form, then opens home as the form does, and waits for its shortcuts. */
    private fun home(email: String, password: String): HomeActivity {
        // The login activity is built only to submit its form. Home is then launched separately.
        SignedInHome.submitLogInForm(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), email, password)
        SignedInHome.started(HomeActivity::class.java)
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        ComposeScreens.waitFor(activity) { "Track order" in texts(activity) }
        return activity
    }

    /**
     * Reads the Compose texts of whichever fragment is current at the time of the call.
     */
    private fun texts(activity: HomeActivity) = SignedInHome.composeTexts(SignedInHome.current(activity)!!.requireView())

    @Test
    fun aCustomerWithAccessOpensTheFeedFromHomesShareShortcutAndPostsFromTheAccountAddress() {
        val activity = home("sam@carter-electrical.example", "Sparky#2026")
        // A lambda, so every call sees the current screen after navigation.
        val screen = { SignedInHome.current(activity)!!.requireView() }
        // tapText returns whether it tapped, so the wait ends with the first successful tap.
        ComposeScreens.waitFor(activity) { ComposeTaps.tapText(screen(), "Share") }
        // The introduction's pages, then joining.
        ComposeScreens.waitFor(activity) { ComposeTaps.tapText(screen(), "Join") || ComposeTaps.tapText(screen(), "Next") && false }
        // The introduction's closing text must be gone before the feed's button is looked for.
        ComposeScreens.waitFor(activity) { "Ready to start?" !in texts(activity) && "Post a request" in texts(activity) }
        ComposeTaps.tapText(screen(), "Post a request")
        // A new request starts from the account's address.
        ComposeScreens.waitFor(activity) { texts(activity).containsAll(listOf("12 Spark Street, Parramatta, NSW 2150", "Your account address")) }
    }

    @Test
    fun theProductPagesCommunityButtonStartsARequestForTheProduct() {
        val activity = home("sam@carter-electrical.example", "Sparky#2026")
        // Opens a product page for this item code, with the other arguments left null.
        SignedInHome.navHost(activity).navController.navigate(
            R.id.productDetailsFragment, ProductDetailsFragmentArgs.Builder("CAB-TPS-25-100", null, null, null).build().toBundle(),
        )
        val button = { SignedInHome.current(activity)!!.requireView().findViewById<View>(R.id.community_button) }
        // The button exists in the layout before it is shown, so the test waits until it becomes
        // visible.
        SignedInHome.waitFor { button()?.isVisible == true }
        button()!!.performClick()
        // The request screen that opens is expected to name the product.
        ComposeScreens.waitFor(activity) { "TPS 2.5mm 2C+E 100m" in texts(activity) }
    }

    @Test
    fun aCustomerWithoutAccessHasNoShareShortcut() {
        val activity = home("alex@carter-electrical.example", "Helper#2026")
        // Share is checked only after home has shown its shortcuts, so its absence is a real
        // result.
        assertFalse("Share" in texts(activity))
    }
}
