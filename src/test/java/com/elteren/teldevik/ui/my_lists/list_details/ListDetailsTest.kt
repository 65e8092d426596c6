package com.elteren.teldevik.ui.my_lists.list_details

import app.cart3.AddToCartUseCase
import app.survey.SurveyPresenter
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pricing.PriceCalculator
import java.net.URLEncoder

/**
 * SHOP-18 / APP1-23: one saved list, opened from my lists, against the backend stand-in: copy or
 * move the selected items to another list, quantities, rename, delete the list, add to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ListDetailsTest : SignedInHomeTest() {

    private val app get() = TeldevikApp.getInstance()

    private fun call(method: String, path: String) = standInResult("CartService/voltexmobileapi/cart/$path", method)

    /** The stand-in's lists as name to id. */
    private fun storedLists() = call("GET", "favouriteslistv2")
        .associate { it.path("FavouritesName").asText() to it.path("FavouritesID").asText() }

    private fun newList(name: String): String {
        call("POST", "favourites?ListName=" + URLEncoder.encode(name, "UTF-8"))
        return storedLists().getValue(name)
    }

    /** The stand-in's items of a list as item code to quantity. */
    private fun storedItems(listId: String) = call("GET", "favouriteslistitems?FavouritesID=$listId").path("FavouriteItems")
        .associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() }

    private fun waitFor(check: () -> Boolean) = SignedInHome.waitFor { runCatching(check).getOrDefault(false) }

    /** Built as the view model's factory builds it. */
    private fun viewModel(listId: String, name: String) = ListDetailsViewModel(
        ListDetailsState(listID = listId, listName = name), app.settingsDataStore, app.commonDataStore, app.featureFlagManager,
        AddToCartUseCase(app.cartRepository), PriceCalculator(), app.cartRepository, app.analyticsManager, SurveyPresenter()
    ).also { vm -> waitFor { withState(vm) { it.listDetailsRequest is Success && it.listItems.isNotEmpty() } } }

    private fun state(vm: ListDetailsViewModel) = withState(vm) { it }

    @Test
    fun aListOpensFromMyListsAndItsCopyActionCopies() {
        val van = storedLists().getValue("Van stock")
        val spare = newList("Spare")
        val items = storedItems(van)
        val activity = SignedInHome.launch()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        SignedInHome.navHost(activity).navController.navigate(R.id.myListsFragment)
        waitFor { SignedInHome.current(activity) is MyListsFragment }
        val lists = SignedInHome.current(activity) as MyListsFragment
        com.elteren.teldevik.feature.ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(lists.requireView()).contains("Van stock") }
        com.elteren.teldevik.feature.ComposeScreens.click(lists.requireView(), "Van stock")

        waitFor { SignedInHome.current(activity) is ListDetailsFragment }
        val screen = SignedInHome.current(activity) as ListDetailsFragment
        val vm = ListDetailsFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(screen) as ListDetailsViewModel
        waitFor { state(vm).listItems.map { it.item.itemCode }.toSet() == items.keys && state(vm).otherLists.any { it.id == spare } }
        assertEquals("Van stock", state(vm).listName)

        // The action bar's copy item opens the picker as a copy; the list picked there gets a copy.
        vm.onSelectAllChanged(true)
        waitFor { state(vm).hasSelectedItems }
        screen.onListOptionSelected(spare, 0)
        waitFor { storedItems(spare) == items }
        assertEquals(items, storedItems(van))
    }

    @Test
    fun movedItemsLeaveTheListWhileCopiedOnesStay() {
        val van = storedLists().getValue("Van stock")
        val spare = newList("Spare")
        val items = storedItems(van)
        val vm = viewModel(van, "Van stock")

        vm.onSelectAllChanged(true)
        vm.onCopyItems(spare)
        waitFor { state(vm).moveCopyRequest is Success }
        assertEquals(items, storedItems(spare))
        assertEquals(items, storedItems(van))
        assertEquals(items.keys, state(vm).listItems.map { it.item.itemCode }.toSet())

        vm.onSelectAllChanged(true)
        vm.onMoveItems(spare)
        waitFor { state(vm).listItems.isEmpty() }
        assertTrue(storedItems(van).isEmpty())
        // Moved onto the copies: the quantities add up.
        assertEquals(items.mapValues { it.value * 2 }, storedItems(spare))
    }

    @Test
    fun quantitiesGoToTheServerAndZeroRemovesTheItem() {
        val van = storedLists().getValue("Van stock")
        val vm = viewModel(van, "Van stock")
        val row = state(vm).listItems.first().item

        vm.onIncrementQuantity(row)
        waitFor { storedItems(van)[row.itemCode] == row.quantity + 1 }

        // Down to nothing: the item is deleted from the list rather than saved with quantity 0.
        val raised = state(vm).listItems.first { it.item.itemCode == row.itemCode }.item
        vm.onQuantityChanged(raised, 0)
        waitFor { row.itemCode !in storedItems(van) }
        waitFor { state(vm).listItems.none { it.item.itemCode == row.itemCode } }
    }

    @Test
    fun aListIsNotRenamedToAnotherListsNameAndIsDeleted() {
        val van = storedLists().getValue("Van stock")
        newList("Spare")
        val vm = viewModel(van, "Van stock")

        vm.onRenameList("Spare")
        waitFor { state(vm).renameListRequest is Success }
        assertEquals("Van stock", state(vm).listName)
        assertEquals(setOf("Van stock", "Spare"), storedLists().keys)

        vm.onRenameList("Van stock 2")
        waitFor { state(vm).listName == "Van stock 2" }
        assertEquals(setOf("Van stock 2", "Spare"), storedLists().keys)

        vm.onDeleteList()
        waitFor { "Van stock 2" !in storedLists().keys }
    }

    @Test
    fun selectedItemsGoToTheCart() {
        val van = storedLists().getValue("Van stock")
        val items = storedItems(van)
        val vm = viewModel(van, "Van stock")

        vm.onSelectAllChanged(true)
        vm.onAddToCart()
        waitFor { state(vm).addToCartRequest is Success }
        val cart = call("GET", "cartitemv5").associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() }
        items.forEach { (code, quantity) -> assertEquals(quantity, cart[code]) }
    }
}
