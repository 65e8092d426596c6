/*
 * Exercises the list details screen and ListDetailsViewModel against BackendStandIn, checking
 * results by reading the cart service directly through standInResult. Some tests drive the full
 * UI: openList goes home, to my lists and onto a tapped list, and sendSelected uses select-all,
 * the action mode menu and the list picker sheet. Others build the view model with the app's own
 * dependencies and call its handlers. storedLists and storedItems turn JSON answers into maps, so
 * assertions compare whole maps of names, ids, codes and quantities, and every check waits through
 * SignedInHome.waitFor because loads and saves finish asynchronously.
 */
package com.elteren.teldevik.ui.my_lists.list_details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import app.cart3.AddToCartUseCase
import app.survey.SurveyPresenter
import backend.BackendStandIn
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import pricing.PriceCalculator
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * One saved list, opened from my lists, against the backend stand-in: copy or
 * move the selected items to another list through the list picker, quantities, rename, delete the
 * list back to my lists, add to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ListDetailsTest : SignedInHomeTest() {

    /**
     * Read on each access, so every use sees the current TeldevikApp instance.
     */
    private val app get() = TeldevikApp.getInstance()

    /**
     * Every backend read and write goes to a path under the cart service with the given HTTP
     * method; the answer is walked as a JSON node.
     */
    private fun call(method: String, path: String) = standInResult("CartService/voltexmobileapi/cart/$path", method)

    /** The stand-in's lists as name to id. */
    private fun storedLists() = call("GET", "favouriteslistv2")
        .associate { it.path("FavouritesName").asText() to it.path("FavouritesID").asText() }

    /**
     * The POST's answer is not used: the id is found by reading the lists back, and getValue
     * throws if the name did not appear.
     */
    private fun newList(name: String): String {
        // Encoded so that spaces survive the query string, e.g. "Van stock" becomes Van+stock.
        call("POST", "favourites?ListName=" + URLEncoder.encode(name, "UTF-8"))
        return storedLists().getValue(name)
    }

    /** The stand-in's items of a list as item code to quantity. */
    private fun storedItems(listId: String) = call("GET", "favouriteslistitems?FavouritesID=$listId").path("FavouriteItems")
        .associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() }

    /**
     * An exception thrown by the check, such as a missing view or key mid-load, counts as not yet,
     * so the wait retries instead of failing.
     */
    private fun waitFor(check: () -> Boolean) = SignedInHome.waitFor { runCatching(check).getOrDefault(false) }

    /** Built as the view model's factory builds it. */
    private fun viewModel(listId: String, name: String) = ListDetailsViewModel(
        ListDetailsState(listID = listId, listName = name), app.settingsDataStore, app.commonDataStore, app.featureFlagManager,
        AddToCartUseCase(app.cartRepository), PriceCalculator(), app.cartRepository, app.analyticsManager, SurveyPresenter()
    ).also { vm -> waitFor { withState(vm) { it.listDetailsRequest is Success && it.listItems.isNotEmpty() } } }

    /**
     * A snapshot of the view model's current state.
     */
    private fun state(vm: ListDetailsViewModel) = withState(vm) { it }

    /** Opens home, my lists, then the list [name] as a user taps it there. */
    private fun openList(name: String): Pair<HomeActivity, ListDetailsFragment> {
        // The loop below drains the activities started during launch, so later nextStartedActivity
        // reads see only new ones.
        val activity = SignedInHome.launch()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // Navigates straight to my lists rather than tapping there.
        SignedInHome.navHost(activity).navController.navigate(R.id.myListsFragment)
        waitFor { SignedInHome.current(activity) is MyListsFragment }
        val lists = SignedInHome.current(activity) as MyListsFragment
        // My lists is a Compose screen, so its texts are read and clicked through ComposeScreens
        // rather than through views.
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(lists.requireView()).contains(name) }
        ComposeScreens.click(lists.requireView(), name)
        // Waits for both the fragment and its select-all box, so the header has inflated before
        // rows are awaited.
        waitFor { SignedInHome.current(activity) is ListDetailsFragment && SignedInHome.current(activity)!!.view?.findViewById<View>(R.id.select_all_check_box) != null }
        // The list's rows come in a load of their own, after its select-all row shows.
        waitFor { SignedInHome.current(activity)!!.requireView().findViewById<RecyclerView>(R.id.list)!!.childCount > 1 }
        return activity to SignedInHome.current(activity) as ListDetailsFragment
    }

    /** Ticks select all (first clearing a tick left from before), picks [action] in the action bar, then taps the list [target] in the picker it opens. */
    private fun sendSelected(screen: ListDetailsFragment, action: Int, target: String) {
        val box = screen.requireView().findViewById<CheckBox>(R.id.select_all_check_box)!!
        // actionMode is a private field read by reflection; the lambda reads it afresh on each
        // call, so the waits see it appear and clear.
        val mode = { ListDetailsFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(screen) as ActionMode? }
        // A box left ticked is unticked first and the action mode awaited to close, so the next
        // click starts a fresh selection of every item.
        if (box.isChecked) box.performClick().also { waitFor { mode() == null } }
        box.performClick()
        waitFor { mode() != null }
        // Fires the menu item as a tap would, without laying out the action bar.
        mode()!!.menu.performIdentifierAction(action, 0)
        waitFor { screen.childFragmentManager.findFragmentByTag("lists_selector_sheet")?.view != null }
        var row = findText(screen.childFragmentManager.findFragmentByTag("lists_selector_sheet")!!.requireView(), target)!!
        // Climbs from the matching TextView to the first ancestor with a click listener, the
        // picker row; the cast fails at the top of the tree if none has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun selectedItemsAreCopiedThenMovedThroughThePicker() {
        // Van stock is already held by BackendStandIn, while Spare is created empty for this test.
        val van = storedLists().getValue("Van stock")
        val spare = newList("Spare")
        val items = storedItems(van)
        val (_, screen) = openList("Van stock")

        // After the copy, both lists hold the same codes and quantities.
        sendSelected(screen, R.id.copy, "Spare")
        waitFor { storedItems(spare) == items }
        assertEquals(items, storedItems(van))

        // R.id.delete in the action menu moves the selection: the source empties and Spare
        // receives a second set of the same items, so each quantity doubles, e.g. 3 copied and
        // then 3 moved gives 6.
        sendSelected(screen, R.id.delete, "Spare")
        waitFor { storedItems(van).isEmpty() }
        assertEquals(items.mapValues { it.value * 2 }, storedItems(spare))
    }

    @Test
    fun aDeletedListLeavesForMyListsWithoutIt() {
        // Spare exists so my lists still has a list to show after Van stock is deleted.
        newList("Spare")
        val (activity, screen) = openList("Van stock")
        screen.requireView().findViewById<View>(R.id.more_button)!!.performClick()
        waitFor { screen.childFragmentManager.findFragmentByTag("list_details_menu")?.view != null }
        // The title_text row of the menu sheet opens the confirm dialog that deletes the list.
        screen.childFragmentManager.findFragmentByTag("list_details_menu")!!.requireView().findViewById<View>(R.id.title_text)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()

        waitFor { SignedInHome.current(activity) is MyListsFragment }
        val lists = SignedInHome.current(activity) as MyListsFragment
        // The list must be gone from both the Compose screen and BackendStandIn.
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(lists.requireView()).let { "Spare" in it && "Van stock" !in it } }
        assertTrue("Van stock" !in storedLists())
    }

    @Test
    fun quantitiesGoToTheServerAndZeroRemovesTheItem() {
        val van = storedLists().getValue("Van stock")
        // Built without a fragment; viewModel returns only after the first load has items.
        val vm = viewModel(van, "Van stock")
        // A snapshot from before the increment, whose quantity is the baseline, e.g. 4 expects 5
        // on the backend.
        val row = state(vm).listItems.first().item

        vm.onIncrementQuantity(row)
        waitFor { storedItems(van)[row.itemCode] == row.quantity + 1 }

        // Down to nothing: the item is deleted from the list rather than saved with quantity 0.
        val raised = state(vm).listItems.first { it.item.itemCode == row.itemCode }.item
        // The raised copy is passed, so the view model acts on the row as it now stands.
        vm.onQuantityChanged(raised, 0)
        waitFor { row.itemCode !in storedItems(van) }
        waitFor { state(vm).listItems.none { it.item.itemCode == row.itemCode } }
    }

    @Test
    fun quantitiesOfTwoRowsChangedTogetherBothGoToTheServer() {
        val van = storedLists().getValue("Van stock")
        // Adds a second item, with quantity 5, so there are two rows to change.
        call("POST", "favouritesitem?FavID=$van&ItemCode=SW-1G-WH&Quantity=5")
        val vm = viewModel(van, "Van stock")
        val (first, second) = state(vm).listItems.take(2).map { it.item }

        // Both increments are sent back to back without waiting, so the second starts while the
        // first may still be in flight; both must land.
        vm.onIncrementQuantity(first)
        vm.onIncrementQuantity(second)
        // The second item is awaited first, so the order in which the saves arrive is not part of
        // the claim.
        waitFor { storedItems(van)[second.itemCode] == second.quantity + 1 }
        waitFor { storedItems(van)[first.itemCode] == first.quantity + 1 }
    }

    @Test
    fun aListIsNotRenamedToAnotherListsName() {
        val van = storedLists().getValue("Van stock")
        newList("Spare")
        val vm = viewModel(van, "Van stock")

        // A rename to another list's name completes, yet the name and the backend lists stay as
        // they were.
        vm.onRenameList("Spare")
        waitFor { state(vm).renameListRequest is Success }
        assertEquals("Van stock", state(vm).listName)
        assertEquals(setOf("Van stock", "Spare"), storedLists().keys)

        // A name no other list holds is accepted and replaces Van stock on the backend.
        vm.onRenameList("Van stock 2")
        waitFor { state(vm).listName == "Van stock 2" }
        assertEquals(setOf("Van stock 2", "Spare"), storedLists().keys)
    }

    @Test
    fun selectedItemsGoToTheCart() {
        val van = storedLists().getValue("Van stock")
        val items = storedItems(van)
        val vm = viewModel(van, "Van stock")

        vm.onSelectAllChanged(true)
        vm.onAddToCart()
        waitFor { state(vm).addToCartRequest is Success }
        // Only the list's codes are asserted, so anything else in the cart does not matter.
        val cart = call("GET", "cartitemv5").associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() }
        items.forEach { (code, quantity) -> assertEquals(quantity, cart[code]) }
    }

    /** The device turns while a copy to another list shows the loading dialog: once it is done, no dialog is left over the list. */
    @Test
    fun aLoadingDialogRestoredByATurnDoesNotStayOverTheList() {
        val spare = newList("Spare")
        val items = storedItems(storedLists().getValue("Van stock"))
        val (activity, screen) = openList("Van stock")
        val held = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // The thread holds BackendStandIn's monitor until answer is counted down or 10 s pass,
        // which the test relies on to keep the copy pending across the turn.
        thread { synchronized(BackendStandIn.current()) { held.countDown(); answer.await(10, TimeUnit.SECONDS) } }
        held.await()
        sendSelected(screen, R.id.copy, "Spare")
        // The loading dialog shows that the copy is in progress before the turn.
        waitFor { screen.childFragmentManager.findFragmentByTag("LoadingDialogFragment") != null }

        // The controller is read from the shadow's private field, so the recreated activity can be
        // reached afterwards.
        val controller = ReflectionHelpers.getField<ActivityController<HomeActivity>>(shadowOf(activity), "controller")
        activity.recreate()
        // Once recreation finishes, the controller holds a new activity instance.
        waitFor { controller.get() !== activity && SignedInHome.current(controller.get())!!.view != null }
        val again = SignedInHome.current(controller.get()) as ListDetailsFragment
        // Releases the hold, so the copy can complete.
        answer.countDown()
        waitFor { storedItems(spare) == items && !again.requireView().findViewById<View>(R.id.action_button)!!.isEnabled }
        // Runs the pending main-looper work, such as fragment transactions, before checking that
        // no dialog is left.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again.childFragmentManager.findFragmentByTag("LoadingDialogFragment"))
        // Opening the menu sheet checks that the recreated screen still responds to taps.
        again.requireView().findViewById<View>(R.id.more_button)!!.performClick()
        waitFor { again.childFragmentManager.findFragmentByTag("list_details_menu")?.view != null }
    }
}
