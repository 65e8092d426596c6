package com.elteren.teldevik.ui.cart

import android.os.Looper
import app.result2.Result2
import app.shared.UserSession
import app.survey.SurveyPresenter
import backend.BackendStandIn
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.mapper.toCartItemsResponse
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.PriceCalculator
import java.net.HttpURLConnection
import java.net.URL

/** SHOP-15 / APP1-3: the cart screen's view model shows the server cart and sends quantity changes back. */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {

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
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /** Runs the main looper until [read] answers non-null (the view model reduces on its own thread). */
    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun serverQuantity(itemCode: String): Int? = runBlocking {
        (app.cartRepository.getCartItems(false, null, null, null) as? Result2.Success)
            ?.data?.toCartItemsResponse()?.Result?.firstOrNull { it.itemCode == itemCode }?.quantity
    }

    @Test
    fun theServerCartIsShownAndAQuantityChangeReachesTheServer() {
        runBlocking { app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 8.9, false) }
        // Built as CartViewModel's factory builds it.
        val viewModel = CartViewModel(
            CartState(), app.accountRepository, app.cartRepository, app.analyticsManager, app.settingsDataStore,
            app.commonDataStore, app.featureFlagManager, PriceCalculator(), SurveyPresenter(), app.loyaltyRepository
        )

        viewModel.refreshCart()
        val line = await { withState(viewModel) { it.cartItems.firstOrNull() } }
        assertEquals("GPO-DBL-WH" to 2, line.itemCode to line.quantity)

        viewModel.increaseQuantity(line)

        // The row changes at once; the server gets the new quantity after the 500 ms pause.
        assertEquals(3, await { withState(viewModel) { it.cartItems.firstOrNull()?.quantity?.takeIf { q -> q == 3 } } })
        assertEquals(3, await { serverQuantity("GPO-DBL-WH")?.takeIf { it == 3 } })
    }
}
