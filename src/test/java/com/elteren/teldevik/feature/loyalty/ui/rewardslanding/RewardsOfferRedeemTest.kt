package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import android.content.Intent
import android.net.Uri
import app.shared.FileIntentUtils
import backend.BackendStandIn
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import java.io.File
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
 * CORE-12: one reward's offer page, opened from the rewards landing and redeemed on the web.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RewardsOfferRedeemTest {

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
    private val settings = File.createTempFile("remote-config", ".properties")

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Loyalty and both landing sections switched on in remote config, as home fetches it.
        settings.writeText("feature_android_loyalty=true\nfeature_android_my_rewards=true\nfeature_android_my_offers=true\n")
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings.path)
        Hawk.deleteAll()
        SignedInHome.logIn("sam@carter-electrical.example", "Sparky#2026")
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        // The flags go back off for the tests that follow in this JVM.
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY)
        settings.delete()
        FirebaseRemoteConfig.getInstance().fetch()
        FirebaseRemoteConfig.getInstance().activate()
    }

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
    fun aRewardsOfferIsRedeemedOnTheShopsWebPage() {
        val activity = openLanding()
        ComposeScreens.waitFor(activity) { "LED torch" in texts(activity) }
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), "LED torch")
        SignedInHome.waitFor { SignedInHome.current(activity) is OfferDetailsFragment }
        SignedInHome.waitFor { SignedInHome.current(activity) is OfferDetailsFragment }
        // The shop button puts the reward's label into its "Shop …" text.
        val shop = app.getString(loyalty.R.string.shop_category_button, "Shop the range")
        ComposeScreens.waitFor(activity) { shop in texts(activity) }
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null) Unit

        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), shop)

        val redeem = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redeem.action)
        assertEquals(Uri.parse("https://shop.example/t-rewards.aspx?reward=7001"), redeem.data)
    }
}
