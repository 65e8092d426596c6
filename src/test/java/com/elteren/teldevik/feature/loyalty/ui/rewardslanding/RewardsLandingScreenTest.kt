package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import app.shared.FileIntentUtils
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * CORE-13 / APP2-26: the rewards landing shows the customer's rewards and claims an unlocked one. The customer has spent 1240.50 this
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
    fun anUnlockedRewardIsClaimedIntoTheCart() {
        val activity = openLanding()
        ComposeScreens.waitFor(activity) { "LED torch" in texts(activity) }
        // The torch's row shows the period's spend so far against its target.
        assertTrue(app.getString(loyalty.R.string.reward_progress, 1240.50, 1000.0) in texts(activity))

        // Only the unlocked torch has a claim button.
        assertEquals(1, texts(activity).count { it == app.getString(loyalty.R.string.claim_reward) })
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), app.getString(loyalty.R.string.claim_reward))

        ComposeScreens.waitFor(activity) { app.getString(com.elteren.teldevik.R.string.reward_claimed) in texts(activity) }
        // The torch is in the stand-in's cart as a reward, next to the crimp tool already there.
        assertEquals(listOf("TL-CRIMP-01" to false, "GIFT-TORCH" to true), serverCart())
    }

    /** The stand-in's cart lines (item code, reward), read over HTTP as the app's token. */
    private fun serverCart(): List<Pair<String, Boolean>> {
        val call = URL(System.getProperty(BackendStandIn.URL_PROPERTY) + "CartService/voltexmobileapi/cart/cartitemv5").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer ${UserSession.getAuthToken()}")
        return ObjectMapper().readTree(call.inputStream).path("Result").map { it.path("ItemCode").asText() to it.path("IsReward").asBoolean() }
    }
}
