package com.elteren.teldevik.ui.cart

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.checkout2.CheckoutFragment
import com.elteren.teldevik.ui.gifts.ChooseGiftActivity
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cart screen, opened from home, shows the server cart, saves it to a list and goes on to checkout. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest : SignedInHomeTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
    }

    /** Opens home, then the cart as home's cart shortcut does, and waits for the server's line. */
    private fun openCart(): View {
        activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit
        SignedInHome.navHost(activity).navController.navigate(R.id.shoppingCartFragment)
        SignedInHome.waitFor { (SignedInHome.current(activity) as? CartFragment)?.view != null }
        val view = SignedInHome.current(activity)!!.requireView()
        SignedInHome.waitFor { view.requireViewById<Button>(R.id.cart_checkout_button).isEnabled }
        return view
    }

    /** Goes on from [view]'s cart to checkout, where Place Order asks for the PO number Nina's account requires, and gives it. */
    private fun checkoutWithPoNumber(view: View): CheckoutFragment {
        view.requireViewById<Button>(R.id.cart_checkout_button).performClick()
        // Place Order is tapped once the delivery addresses, which load beside the payment methods, show too.
        SignedInHome.waitFor { SignedInHome.current(activity)?.view?.run { findViewById<View>(R.id.llPaymentMethods)?.isShown == true && findViewById<View>(R.id.addressText) != null } == true }
        val checkout = SignedInHome.current(activity) as CheckoutFragment
        checkout.requireView().requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        SignedInHome.waitFor { ShadowToast.getTextOfLatestToast() == checkout.getString(R.string.toast_no_po_number) }
        checkout.requireView().requireViewById<View>(R.id.btnAddPoNumber).performClick()
        ShadowDialog.getLatestDialog().requireViewById<EditText>(R.id.acc_query_edit).setText("PO-77")
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tile5).performClick()
        return checkout
    }

    /** Checkout opens beside the cart; Nina's account needs a PO number; Done on the placed order goes back to the cart. */
    @Test
    fun theCartsCheckoutPlacesAnOrderWithThePoNumberTheAccountRequires() {
        val view = openCart()
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cart_empty_text).visibility)
        SignedInHome.waitFor { view.requireViewById<TextView>(R.id.cart_total_text).text.contains("19.60") }

        val checkout = checkoutWithPoNumber(view)
        checkout.requireView().requireViewById<Button>(R.id.btnPlaceOrder).performClick()

        SignedInHome.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvOrderId) != null }
        val sheet = ShadowDialog.getLatestDialog()
        val order = sheet.requireViewById<TextView>(R.id.tvOrderId).text.toString()
        sheet.requireViewById<View>(R.id.btnDone).performClick()
        SignedInHome.waitFor { SignedInHome.current(activity) is CartFragment }
        val listed = standInResult("AccountService/voltexmobileapi/account/transaction/salesorderhistory").path("OrderHistory")
        assertEquals(listOf(order to "PO-77"), listed.filter { it.path("SalesOrderCode").asText() == order }.map { order to it.path("PONumber").asText() })
    }

    /** Turned while the back-order choices are open, checkout closes the rebuilt sheet, which lost them, and Place Order opens them again. */
    @Test
    fun aBackOrderSheetRebuiltByATurnClosesAndPlaceOrderOpensItAgain() {
        // The tester pen is out of stock, so its line is back-ordered.
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("TL-TESTER", 1, "EACH", 32.0, false) }
        val checkout = checkoutWithPoNumber(openCart())
        // The delivery estimate, which tells of the back order, comes once an address is picked for the order.
        checkout.requireView().requireViewById<View>(R.id.useButton).performClick()
        SignedInHome.waitFor { checkout.requireView().requireViewById<View>(R.id.llChoosePartialOrComplete).isShown }
        checkout.requireView().requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        SignedInHome.waitFor { checkout.childFragmentManager.findFragmentByTag("back_order_options")?.view != null }

        activity.recreate()
        val turned = waitFor { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.ownerActivity?.takeIf { owner -> owner !== activity } } as HomeActivity? }
        val again = SignedInHome.current(turned) as CheckoutFragment
        SignedInHome.waitFor { again.childFragmentManager.findFragmentByTag("back_order_options") == null }
        again.requireView().requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        val sheet = waitFor { again.childFragmentManager.findFragmentByTag("back_order_options")?.view as ViewGroup? }
        sheet.children.first { (it as? RadioButton)?.text == again.getString(R.string.send_complete) }.performClick()
        SignedInHome.waitFor { again.requireView().requireViewById<RadioButton>(R.id.rbSendComplete).isChecked }
    }

    /** A cart over the gift threshold shows the gifts reminder; its arrow opens the gift screen, where a gift is added. */
    @Test
    fun aQualifyingCartsGiftsReminderOpensTheGiftScreenWhereAGiftIsAdded() {
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("CAB-TPS-25-100", 1, "EACH", 209.0, false) }
        val view = openCart()
        ComposeScreens.waitFor(activity) { ComposeTaps.tapDescribed(view, "Your order earns 228 gift points") }

        val gifts = Robolectric.buildActivity(ChooseGiftActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        val list = gifts.requireViewById<RecyclerView>(R.id.gift_list)
        SignedInHome.waitFor { list.childCount == 2 }
        (0 until 2).map { list.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.text_four).text == "Trade cap" }
            .requireViewById<View>(R.id.text_one).performClick()

        SignedInHome.waitFor { standInResult("CartService/voltexmobileapi/cart/cartitemv5").any { it.path("ItemCode").asText() == "GIFT-CAP" } }
    }

    /** The accessory recommended for the double power point, added on the cart screen, shows at once with the new total. */
    @Test
    fun anAddedAccessoryShowsWithTheNewTotal() {
        val view = openCart()
        // The accessories come below the lines: the customer scrolls down to them.
        val list = view.requireViewById<RecyclerView>(R.id.cart_items)
        SignedInHome.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); view.findViewById<View>(R.id.accessory_add_button) != null }
        view.findViewById<View>(R.id.accessory_add_button)!!.performClick()
        // NZ 2 x 9.80 and the USB power point at 44.00.
        SignedInHome.waitFor { view.requireViewById<TextView>(R.id.cart_total_text).text.contains("63.60") }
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

    /** Plus tapped on two lines in quick succession: both new quantities reach the server. */
    @Test
    fun plusOnTwoLinesInARowSendsBothQuantities() {
        runBlocking { TeldevikApp.getInstance().cartRepository.addToCart("SW-2G-WH", 1, "EACH", 8.2, false) }
        val view = openCart()
        val list = view.requireViewById<RecyclerView>(R.id.cart_items)
        // Laid out tall enough for both lines to have their rows.
        val plus = { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<Button>(R.id.cart_line_increase) } }
        SignedInHome.waitFor { plus().size == 2 }
        plus().forEach(SignedInHome::tap)

        val cart = { standInResult("CartService/voltexmobileapi/cart/cartitemv5").associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() } }
        SignedInHome.waitFor { cart() == mapOf("GPO-DBL-WH" to 3, "SW-2G-WH" to 2) }
    }
}
