/*
 * Sets up every rewards landing test. Before each test it switches on the loyalty flags, clears
 * Hawk storage and signs in `account`. Subclasses then call `openLanding` to reach the landing
 * through home, and read what it shows with `texts`. After each test the flags are reset, so
 * classes that run later start with remote config as it was.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import app.shared.FileIntentUtils
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.feature.RemoteConfigFlags
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * The set-up of the rewards landing tests: the stand-in, the loyalty flags on, a customer signed in. Each test
 * stays in a class of its own, as a second test in one class missed home's coroutine calls.
 */
abstract class RewardsLandingTest : StandInTest() {

    protected val app get() = RuntimeEnvironment.getApplication()

    /** Who signs in: Sam, whose period has rewards. */
    protected open val account = "sam@carter-electrical.example" to "Sparky#2026"

    @Before
    fun setUp() {
        // Loyalty and both landing sections switched on in remote config, as home fetches it.
        RemoteConfigFlags.switchOn("feature_android_loyalty", "feature_android_my_rewards", "feature_android_my_offers")
        // Hawk is cleared before `logIn`, so no session or stored value from an earlier test
        // reaches this sign-in.
        Hawk.deleteAll()
        SignedInHome.logIn(account.first, account.second)
    }

    @After
    fun tearDown() = RemoteConfigFlags.reset()

    /** Opens the landing as home's loyalty icon does. */
    protected fun openLanding(): HomeActivity {
        val activity = SignedInHome.launch()
        // The landing route is only navigated to once home is the current screen, so it starts
        // from the same place as home's loyalty icon.
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        SignedInHome.navHost(activity).navController.navigate(FileIntentUtils.loyaltyLandingRoute())
        SignedInHome.waitFor { SignedInHome.current(activity) is RewardsLandingFragment }
        return activity
    }

    /**
     * Reads the texts of whichever fragment is current; the `!!` fails the test if none is.
     */
    protected fun texts(activity: HomeActivity) = SignedInHome.composeTexts(SignedInHome.current(activity)!!.requireView())
}
