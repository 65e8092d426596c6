/*
 * Builds the cart view model directly over the app's real repositories and checks each change
 * against the backend's cart, read with the test's token rather than through the app. A test seeds
 * the cart through the repository, then calls refreshCart() so the state holds the server lines.
 * It then acts and waits on both the state and the server. The waits are given takeIf results, so
 * they stay null until the expected value appears.
 */
package com.elteren.teldevik.ui.cart

import app.cart3.AddToCartUseCase
import app.survey.SurveyPresenter
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.response.FavouriteItemWrapper
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pricing.PriceCalculator

/**
 * The cart screen's view model shows the server cart and sends changes
 * back (quantities, removing, clearing, saving to a list, free-shipping progress), and a list's
 * items go into the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest : SignedInAtStandIn(SignedInHome.EMAIL, SignedInHome.PASSWORD) {

    /**
     * Read from the app singleton on every use.
     */
    private val app get() = TeldevikApp.getInstance()

    /** Built as CartViewModel's factory builds it. */
    private fun cartViewModel() = CartViewModel(
        CartState(), app.accountRepository, app.cartRepository, app.analyticsManager, app.settingsDataStore,
        app.commonDataStore, app.featureFlagManager, PriceCalculator(), SurveyPresenter(), app.loyaltyRepository
    )

    /** The stand-in's cart as (item code, quantity), read straight from it and not through the app. */
    private fun serverCart() =
        standInResult("CartService/voltexmobileapi/cart/cartitemv5", token = token).map { it.path("ItemCode").asText() to it.path("Quantity").asInt() }

    /**
     * Null when the item is not in the server cart.
     */
    private fun serverQuantity(itemCode: String): Int? = serverCart().firstOrNull { it.first == itemCode }?.second

    /**
     * Reads the list's item codes through the app's network service, in the order the server
     * returns them.
     */
    private fun listItemCodes(listId: String) =
        NetworkRequest.service.getListDetails(listId).blockingGet().result.items.map { it.itemCode }

    @Test
    fun theServerCartIsShownAndAQuantityChangeReachesTheServer() {
        runBlocking { app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
        val viewModel = cartViewModel()

        viewModel.refreshCart()
        // Takes the first line as soon as the state holds one.
        val line = waitFor { withState(viewModel) { it.cartItems.firstOrNull() } }
        assertEquals("GPO-DBL-WH" to 2, line.itemCode to line.quantity)

        viewModel.increaseQuantity(line)

        // The row changes at once; the server gets the new quantity after the 500 ms pause.
        assertEquals(3, waitFor { withState(viewModel) { it.cartItems.firstOrNull()?.quantity?.takeIf { q -> q == 3 } } })
        // takeIf makes only 3 end the wait; a read made before the delayed send would still give
        // 2.
        assertEquals(3, waitFor { serverQuantity("GPO-DBL-WH")?.takeIf { it == 3 } })
    }

    @Test
    fun aRemovedLineLeavesTheServerCartAndClearingEmptiesIt() {
        runBlocking {
            app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false)
            app.cartRepository.addToCart("SW-2G-WH", 1, "EACH", 8.2, false)
        }
        val viewModel = cartViewModel()
        viewModel.refreshCart()
        // Waits until both seeded lines are in the state, so the removal acts on loaded lines.
        val lines = waitFor { withState(viewModel) { it.cartItems.takeIf { l -> l.size == 2 } } }

        viewModel.removeCartItem(lines.first { it.itemCode == "GPO-DBL-WH" })
        assertEquals(listOf("SW-2G-WH"), waitFor { withState(viewModel) { s -> s.cartItems.map { it.itemCode }.takeIf { it.size == 1 } } })
        // Read at once, not polled. The server must already have dropped the line by the time the
        // state shows a single line.
        assertEquals(listOf("SW-2G-WH"), serverCart().map { it.first })

        viewModel.clearCart()
        waitFor { withState(viewModel) { it.cartItems.isEmpty().takeIf { e -> e } } }
        // Likewise read straight after the state empties.
        assertEquals(emptyList<Pair<String, Int>>(), serverCart())
    }

    @Test
    fun aKitLineIsRemovedByItsCartRecord() {
        // A kit with an empty component list. Its line must come back with itemType "Kit".
        runBlocking { app.cartRepository.addKitToCart("GPO-DBL-WH", 1, "EACH", 9.8, emptyList()) }
        val viewModel = cartViewModel()
        viewModel.refreshCart()
        val kit = waitFor { withState(viewModel) { it.cartItems.firstOrNull() } }
        assertEquals("Kit", kit.itemType)

        viewModel.removeCartItem(kit)

        // Removal is judged on the server alone, whose cart must end empty.
        waitFor { serverCart().isEmpty().takeIf { it } }
    }

    @Test
    fun theCartSavedToAListIsOnTheListAndClearedFromTheCart() {
        runBlocking { app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
        val viewModel = cartViewModel()
        viewModel.refreshCart()
        // Waits for a line so the save covers the loaded cart.
        waitFor { withState(viewModel) { it.cartItems.firstOrNull() } }

        // Nina's list 201 "Van stock" holds SW-2G-WH.
        viewModel.saveToFavourites("201", "Van stock", true)

        // With true as the last argument, the cart must empty after saving, as both this wait and
        // the server check below require.
        waitFor { withState(viewModel) { it.cartItems.isEmpty().takeIf { e -> e } } }
        // The list's existing item comes first, and the cart's line is appended after it.
        assertEquals(listOf("SW-2G-WH", "GPO-DBL-WH"), listItemCodes("201"))
        assertEquals(emptyList<Pair<String, Int>>(), serverCart())
    }

    @Test
    fun freeShippingProgressFollowsTheCartTotal() {
        runBlocking { app.cartRepository.addToCart("GPO-DBL-WH", 2, "EACH", 9.8, false) }
        val viewModel = cartViewModel()

        // Defaults are loaded and awaited before the cart is refreshed, and the free-shipping
        // figures are read only after both.
        viewModel.loadCartDefaults()
        waitFor { withState(viewModel) { it.defaultsRequest as? Success } }
        viewModel.refreshCart()

        // NZ delivery is free from NZD 350; the cart holds 19.60 of it.
        val state = waitFor { withState(viewModel) { it.takeIf { s -> s.freeShippingProgress == 5 } } }
        // 350 − 19.60 = 330.40.
        assertEquals("Spend \$330.40 more for free delivery", state.currentFreeShippingSectionMessage)
    }

    @Test
    fun aListsItemsAreAddedToTheCart() {
        val items = NetworkRequest.service.getListDetails("201").blockingGet().result.items
            .map { FavouriteItemWrapper(it, false, false, 0) }

        // blockingGet waits for the whole add to finish before the checks run.
        val result = AddToCartUseCase(app.cartRepository).addToCart(items).blockingGet()

        assertTrue(result.isSuccess)
        // This test adds nothing to the cart first, so the quantity checked comes from the list's
        // items.
        assertEquals(20, serverQuantity("SW-2G-WH"))
    }
}
