package com.elteren.teldevik.ui.cart

import android.view.View
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.ui.checkout2.CheckoutActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SHOP-15: the cart screen, opened from home, shows the server cart and goes on to checkout. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {

    companion object {
        /** Started before the app is created, which gives its cart service the stand-in's URL. */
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

    @Test
    fun theCartScreenShowsTheServerCartAndItsCheckoutButtonOpensCheckout() {
        BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn()
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit

        // As home's cart shortcut opens it.
        SignedInHome.navHost(activity).navController.navigate(R.id.shoppingCartFragment)
        SignedInHome.waitFor { (SignedInHome.current(activity) as? CartFragment)?.view != null }
        val view = SignedInHome.current(activity)!!.requireView()
        val checkout = view.requireViewById<Button>(R.id.cart_checkout_button)
        SignedInHome.waitFor { checkout.isEnabled }
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cart_empty_text).visibility)
        SignedInHome.waitFor { view.requireViewById<TextView>(R.id.cart_total_text).text.contains("19.60") }

        checkout.performClick()

        assertEquals(CheckoutActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
