/*
 * Signs in to the test backend as different accounts and runs the checkout view model directly,
 * from loading to placing an order. checkout() repeats what the log-in keeps (the token and the
 * order-only flag) and fills the cart. It returns only once details, a chosen delivery address and
 * payment methods have all loaded. await() then runs the main looper until a condition on the
 * state holds. Each test ends by checking checkoutResult or a ShowError event.
 */
package com.elteren.teldevik.ui.checkout2

import android.os.Looper
import app.checkout.CheckoutFail
import app.checkout.CheckoutSuccess
import app.checkout.ErrorAction
import app.checkout.ErrorCode
import app.checkout.ShowError
import app.shared.UserSession
import backend.BackendStandIn
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.invoice_details.standInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.SavedCreditCard

/**
 * Checkout against the backend stand-in: placing an order on account, the PO number an account
 * requires, a card payment the stand-in declines, a coupon under its minimum order, an account on
 * credit hold and an order-only user.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest : StandInTest() {

    /** Logs [user] in as the app keeps a session, fills the cart and opens checkout. */
    private fun checkout(user: String, password: String): CheckoutViewModel {
        // The !! fails the test at once if the backend refuses the credentials.
        val session = standInSession(url, user, password)!!
        val token = session.getString("access_token")
        val app = TeldevikApp.getInstance()
        UserSession.setAuthToken(token)
        // As the log-in keeps it: order-only users may not add delivery addresses.
        UserSession.setOrderOnly(session.optBoolean("isorderonly"))
        runBlocking {
            app.commonDataStore.saveAuthToken(token)
            app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 8.9)
        }
        // Comes after the token is stored; the view model and all of its requests are made after
        // this point.
        NetworkRequest.invalidate()
        val viewModel = CheckoutViewModel(CheckoutState(), app.cartRepository, app.analyticsManager)
        viewModel.refresh()
        viewModel.loadAddresses(null)
        viewModel.loadPaymentMethods()
        // Waiting for all three means every test starts from a loaded checkout with a ShipTo
        // already chosen.
        await(viewModel) { it.detailsRequest is Success && it.selectedShipTo != null && it.paymentMethods.isNotEmpty() }
        return viewModel
    }

    private fun await(viewModel: CheckoutViewModel, condition: (CheckoutState) -> Boolean): CheckoutState {
        // Allows ten seconds of wall time. Each pass runs queued main-looper work, tests the
        // condition, then sleeps 10 ms, so there are at most about 1000 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(viewModel) { it }
            if (condition(state)) return state
            Thread.sleep(10)
        }
        // The failure message carries the whole last state, to show where checkout stopped.
        throw AssertionError("checkout did not get there: " + withState(viewModel) { it })
    }

    @Test
    fun anOrderOnAccountIsPlaced() {
        val viewModel = checkout("sam@carter-electrical.example", "Sparky#2026")

        viewModel.placeOrder()

        val result = await(viewModel) { it.checkoutResult != null }.checkoutResult
        assertTrue(result is CheckoutSuccess)
        // Orders placed for this account get codes starting with SO-AU-.
        assertTrue((result as CheckoutSuccess).orderID.startsWith("SO-AU-"))
    }

    @Test
    fun anAccountThatRequiresAPoNumberCannotOrderWithoutOne() {
        val viewModel = checkout("nina@kiwi-sparks.example", "Wiring#2026")

        viewModel.placeOrder()
        // The cast fails if the event is anything other than a ShowError.
        assertEquals(ErrorCode.NO_PO_NUMBER, (await(viewModel) { it.event != null }.event as ShowError).error)

        // The same view model retries with the number set, without loading again.
        viewModel.updatePoNumber("PO-77")
        viewModel.placeOrder()
        assertTrue(await(viewModel) { it.checkoutResult != null }.checkoutResult is CheckoutSuccess)
    }

    @Test
    fun aDeclinedCardLeavesTheOrderUnplaced() {
        val viewModel = checkout("sam@carter-electrical.example", "Sparky#2026")
        viewModel.selectPaymentMethod("Credit Card")
        viewModel.onCardSelected(SavedCreditCard("CC-1", "**** 4242", false, "Visa"))

        viewModel.placeOrder()

        val state = await(viewModel) { it.checkoutResult != null }
        // Card payments are approved only after approveCardPayments(true), as the next test calls.
        // Here the failure offers TRY_AGAIN and no order code is set.
        assertEquals(ErrorAction.TRY_AGAIN, (state.checkoutResult as CheckoutFail).action1)
        assertEquals(null, state.orderCode)
    }

    @Test
    fun aCardPaymentTheStandInApprovesPlacesTheOrder() {
        val viewModel = checkout("sam@carter-electrical.example", "Sparky#2026")
        // Switched on after checkout() has loaded and before the card payment is chosen.
        BackendStandIn.current().approveCardPayments(true)
        viewModel.selectPaymentMethod("Credit Card")
        viewModel.onCardSelected(SavedCreditCard("CC-1", "**** 4242", false, "Visa"))

        viewModel.placeOrder()

        assertTrue(await(viewModel) { it.checkoutResult != null }.checkoutResult is CheckoutSuccess)
    }

    @Test
    fun aCouponUnderItsMinimumOrderIsRefused() {
        // Nina's cart holds only the two power points (NZD 19.60); the coupon needs 50.
        val viewModel = checkout("nina@kiwi-sparks.example", "Wiring#2026")

        viewModel.applyCoupon("SAVE10")

        val state = await(viewModel) { it.event is ShowError }
        // Only the start of the message is checked; the !! fails if the error carries no message.
        assertTrue((state.event as ShowError).message!!.startsWith("Spend"))
        assertEquals(null, state.validCouponCode)
    }

    @Test
    fun anOrderOfAnAccountOnCreditHoldIsPlacedAsHeld() {
        val viewModel = checkout("jo@bright-wiring.example", "Bright#2026")

        viewModel.placeOrder()

        val result = await(viewModel) { it.checkoutResult != null }.checkoutResult
        // The order is still a success, flagged as held.
        assertTrue((result as CheckoutSuccess).isCreditHold)
    }

    @Test
    fun anOrderOnlyUserCannotAddAnAddressButCanOrder() {
        val viewModel = checkout("alex@carter-electrical.example", "Helper#2026")
        // Read without waiting, because checkout() already waited for the loaded state after the
        // order-only flag was set.
        assertEquals(false, withState(viewModel) { it.canAddNewAddress })

        viewModel.placeOrder()

        assertTrue(await(viewModel) { it.checkoutResult != null }.checkoutResult is CheckoutSuccess)
    }
}
