package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

// Pending: with the stand-in started before the app (companion @BeforeClass) the screen's data still
// does not show (waitFor times out on the first item); not yet traced. Goes to src/test/java once it does.

import android.content.Intent
import android.net.Uri
import app.result2.Result2
import app.shared.FileIntentUtils
import backend.BackendStandIn
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * CORE-13 / APP2-26: the rewards landing shows the customer's rewards and claims an unlocked one;
 * CORE-12: one reward's offer page, redeemed on the web. The customer has spent 1240.50 this
 * period: the torch (1000) is unlocked, the cap (2500) not yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RewardsLandingScreenTest {

    companion object {
        /** Started before the app is created, which reads the stand-in's URL when it starts; each test restarts it on that port. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn("sam@carter-electrical.example", "Sparky#2026")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Opens the landing as home's loyalty icon does. */
    private fun openLanding(): HomeActivity {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        SignedInHome.navHost(activity).navController.navigate(FileIntentUtils.loyaltyLandingRoute())
        SignedInHome.waitFor { SignedInHome.current(activity) is RewardsLandingFragment }
        return activity
    }

    private fun texts(activity: HomeActivity) = SignedInHome.composeTexts(SignedInHome.current(activity)!!.requireView())

    @Test
    fun anUnlockedRewardIsClaimedIntoTheCart() {
        val activity = openLanding()
        SignedInHome.waitFor { "LED torch" in texts(activity) }

        // Only the unlocked torch has a claim button.
        assertEquals(1, texts(activity).count { it == app.getString(loyalty.R.string.claim_reward) })
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), app.getString(loyalty.R.string.claim_reward))

        SignedInHome.waitFor { app.getString(com.elteren.teldevik.R.string.reward_claimed) in texts(activity) }
        assertEquals(Result2.Success(1), runBlocking { TeldevikApp.getInstance().cartRepository.getCartCount() })
    }

    @Test
    fun aRewardsOfferIsRedeemedOnTheShopsWebPage() {
        val activity = openLanding()
        SignedInHome.waitFor { "LED torch" in texts(activity) }
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), "LED torch")
        SignedInHome.waitFor { SignedInHome.current(activity) is OfferDetailsFragment }
        SignedInHome.waitFor { "Shop the range" in texts(activity) }
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null) Unit

        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), "Shop the range")

        val redeem = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redeem.action)
        assertEquals(Uri.parse("https://shop.example/t-rewards.aspx?reward=7001"), redeem.data)
    }
}
