package com.elteren.teldevik.ui.gifts

import android.os.Looper
import app.navigation2.NotEnoughGiftPoints
import app.result2.Result2
import app.shared.UserSession
import app.survey.SurveyPresenter
import backend.BackendStandIn
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.fasterxml.jackson.databind.ObjectMapper
import gifts.AddGiftUseCase
import gifts.AddableGiftLoader
import gifts.UpdateGiftUseCase
import kotlinx.coroutines.runBlocking
import navigation.ShowGiftOption
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** SHOP-22 / APP2-12: gifts are chosen with the points earned, and a gift above the points left is refused. */
@RunWith(RobolectricTestRunner::class)
class ChooseGiftViewModelTest {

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

    private val app get() = TeldevikApp.getInstance()

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        val login = URL(url + "AuthenticationService/voltexmobileapi/authentication/loginv2" +
                "?UserName=nina%40kiwi-sparks.example&Password=Wiring%232026").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        val token = ObjectMapper().readTree(login.inputStream).path("Result").path("access_token").asText()
        UserSession.setAuthToken(token)
        runBlocking { app.commonDataStore.saveAuthToken(token) }
        // The gifts come through the legacy client, built at the app's start without the token.
        NetworkRequest.invalidate()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aGiftThePointsCoverIsAddedAndOneAboveThePointsLeftIsRefused() {
        val repositories = app.getRepositoryProvider()
        // Built as ChooseGiftViewModel's factory builds it, for 150 points earned on a 150.00 order.
        val viewModel = ChooseGiftViewModel(
            ChooseGiftState(150.0, 150), AddableGiftLoader(repositories.itemRepository),
            AddGiftUseCase(repositories.cartRepository), UpdateGiftUseCase(repositories.cartRepository),
            app.analyticsManager, SurveyPresenter()
        )
        // The stand-in's gifts: a cap for 100 points and a torch for 250.
        val gifts = await { withState(viewModel) { it.gifts.takeIf { g -> g.size == 2 } } }
        val cap = gifts.first { it.gift.itemCode == "GIFT-CAP" }
        val torch = gifts.first { it.gift.itemCode == "GIFT-TORCH" }

        viewModel.addGiftToCart(cap)
        assertEquals(50, await { withState(viewModel) { it.pointsLeft.takeIf { p -> p == 50 } } })
        assertEquals(Result2.Success(1), runBlocking { app.cartRepository.getCartCount() })

        viewModel.addGiftToCart(torch)
        assertEquals(ShowGiftOption(NotEnoughGiftPoints(true)), await { withState(viewModel) { it.event } })
        assertEquals(50, withState(viewModel) { it.pointsLeft })
        assertEquals(Result2.Success(1), runBlocking { app.cartRepository.getCartCount() })
    }
}
