package com.elteren.teldevik.ui.cart

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.checkout2.CheckoutActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SHOP-15: the cart screen, opened from home, shows the server cart, saves it to a list and goes on to checkout. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest : SignedInHomeTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
    }

    /** Opens home, then the cart as home's cart shortcut does, and waits for the server's line. */
    private fun openCart(): View {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit
        SignedInHome.navHost(activity).navController.navigate(R.id.shoppingCartFragment)
        SignedInHome.waitFor { (SignedInHome.current(activity) as? CartFragment)?.view != null }
        val view = SignedInHome.current(activity)!!.requireView()
        SignedInHome.waitFor { view.requireViewById<Button>(R.id.cart_checkout_button).isEnabled }
        return view
    }

    @Test
    fun theCartScreenShowsTheServerCartAndItsCheckoutButtonOpensCheckout() {
        val view = openCart()
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cart_empty_text).visibility)
        SignedInHome.waitFor { view.requireViewById<TextView>(R.id.cart_total_text).text.contains("19.60") }

        view.requireViewById<Button>(R.id.cart_checkout_button).performClick()

        assertEquals(CheckoutActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun theCartIsSavedToAListPickedOnTheCartScreenAndCleared() {
        val view = openCart()
        SignedInHome.waitFor { view.findViewById<View>(R.id.first_text_2)?.visibility == View.VISIBLE }

        view.findViewById<View>(R.id.first_text_2)!!.performClick()
        // Nina's one list, "Van stock", is picked, then the cart is cleared after saving.
        SignedInHome.waitFor { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.results_list)?.childCount ?: 0) > 0 }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.results_list)!!.getChildAt(0).performClick()
        SignedInHome.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        SignedInHome.waitFor { view.requireViewById<View>(R.id.cart_empty_text).visibility == View.VISIBLE }
        assertEquals(listOf("SW-2G-WH", "GPO-DBL-WH"),
            NetworkRequest.service.getListDetails("201").blockingGet().result.items.map { it.itemCode })
    }
}
