package com.elteren.teldevik.ui.search

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox
import android.widget.ListView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.search.category_filter.CategoryFilterFragment
import com.elteren.teldevik.ui.search.products_list.ProductsListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import displaymode.DisplayModeFragmentArgs
import org.junit.Assert.assertEquals
import com.elteren.teldevik.TeldevikApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A category's list bought from by a customer logged in through the form, and search results with add to cart and the frequently ordered items with their category
 * filter, a category's list narrowed by the attribute filter bar, as the program
 * opens the product list, signed in at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsListTest : SearchTest() {

    private fun list(activity: HomeActivity): RecyclerView? =
        (SignedInHome.current(activity) as? ProductsListFragment)?.view?.findViewById(R.id.products_list)

    private fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<TextView>(id)?.text?.toString()
    }

    /** The number of lines in the stand-in's cart, read straight from it and not through the app. */
    private fun serverCartLines() = standInResult("CartService/voltexmobileapi/cart/cartitemv5").size()

    @Test
    fun searchResultsAddAProductToTheCart() {
        val activity = home()
        // A cart that already holds a line: the list's own first cart load, which can land after a
        // quick tap, then reads as a count and not as an emptied cart that resets the rows.
        val added = CoroutineScope(Dispatchers.IO).launch { TeldevikApp.getInstance().cartRepository.addToCart("CAB-TPS-25-100", 1, "EACH", 209.0, false) }
        SignedInHome.waitFor { added.isCompleted }
        SignedInHome.navHost(activity).navController.navigate(
            R.id.global_action_categoryFragment, Bundle().apply { putString("searchKey", "downlight"); putInt("displayMode", 2) }
        )
        SignedInHome.waitFor {
            list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("LED downlight 10W tri colour", "LED downlight 13W black", "Downlight room kit")
        }
        val lines = serverCartLines()
        list(activity)!!.getChildAt(0).requireViewById<View>(R.id.add_to_cart_button).performClick()

        SignedInHome.waitFor { serverCartLines() == lines + 1 }
        SignedInHome.waitFor { list(activity)!!.apply { settle() }.getChildAt(0).requireViewById<TextView>(R.id.quantity_field).text.toString() == "1" }
    }

    @Test
    fun aCustomerLoggedInFromTheFormBuysTwoItemsOfACategoryInTheirQuantities() {
        val activity = homeFromLauncher()
        activity.requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.categoryListFragment
        for (caption in listOf("Lighting", "Downlights")) SignedInHome.waitFor {
            val categories = (SignedInHome.current(activity) as? CategoryFragment)?.view?.findViewById<RecyclerView>(R.id.categoryRecyclerView)?.apply { settle() }
            categories?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .firstOrNull { it.findViewById<TextView>(R.id.list_item_caption)?.text?.toString() == caption }?.performClick() == true
        }
        val row = { i: Int -> list(activity)!!.apply { settle() }.getChildAt(i) }
        val quantity = { i: Int -> row(i).requireViewById<TextView>(R.id.quantity_field).text.toString() }
        SignedInHome.waitFor {
            list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("LED downlight 10W tri colour", "LED downlight 13W black") &&
                row(0).requireViewById<View>(R.id.add_to_cart_button).isShown
        }

        val cart = { standInResult("CartService/voltexmobileapi/cart/cartitemv5").associate { it.path("ItemCode").asText() to it.path("Quantity").asInt() }.filterKeys { it.startsWith("DL-") } }
        // Each tap waits, as a customer would, until the cart holds the quantity shown and the row's
        // quantity field, which reports its text 200 ms after it last changed, has settled.
        val settled = { n: Int ->
            SignedInHome.waitFor { quantity(0) == "$n" && cart() == mapOf("DL-10W-TRI" to n) }
            repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
            assertEquals("$n", quantity(0))
        }
        row(0).requireViewById<View>(R.id.add_to_cart_button).performClick()
        for (n in listOf(1, 2)) {
            settled(n)
            row(0).requireViewById<View>(R.id.quantity_plus).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        settled(3)
        row(1).requireViewById<View>(R.id.add_to_cart_button).performClick()

        SignedInHome.waitFor { cart() == mapOf("DL-10W-TRI" to 3, "DL-13W-BLK" to 1) }
    }

    @Test
    fun frequentlyOrderedItemsNarrowToThePickedCategory() {
        val activity = home()
        // as the home screen's frequently ordered link opens it
        SignedInHome.navHost(activity).navController.navigate(
            R.id.display_mode_screen_graph, DisplayModeFragmentArgs.Builder().build().toBundle().apply { putInt("displayMode", 1) }
        )
        SignedInHome.waitFor {
            list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("2 gang light switch white", "TPS 1.5mm 2C+E 100m")
        }
        SignedInHome.current(activity)!!.requireView().requireViewById<View>(R.id.category_filter_button).performClick()
        SignedInHome.waitFor { SignedInHome.current(activity) is CategoryFilterFragment }
        val filters = SignedInHome.current(activity)!!.requireView()
        val chips = filters.requireViewById<ChipGroup>(R.id.category_filter_chips)
        SignedInHome.waitFor { chips.childCount == 2 }
        chips.getChildAt(1).performClick()
        filters.requireViewById<View>(R.id.category_filter_confirm).performClick()

        SignedInHome.waitFor { list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("2 gang light switch white") }
    }

    @Test
    fun anAttributePickedOnTheFilterBarNarrowsTheCategoryList() {
        // the category attributes the bar offers come from the synced categories
        val activity = home(synced = true)
        openCables(activity)
        pickCores3CE(activity)

        SignedInHome.waitFor { list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("TPS 2.5mm 3C+E 100m") }
    }

    @Test
    fun aGuestTapsLogInOnRowsTheFilterBarIsTakingAway() {
        // looking around without logging in, with the categories the landing screen stores
        SignedInHome.syncAppConfig()
        val activity = SignedInHome.launch()
        openCables(activity)
        val rows = list(activity)!!.let { l -> (0 until l.childCount).map(l::getChildAt) }
        pickCores3CE(activity)
        SignedInHome.waitFor { list(activity)!!.adapter!!.itemCount < 3 }
        rows.forEach { it.requireViewById<View>(R.id.login_button).performClick() }

        SignedInHome.waitFor { list(activity)?.apply { settle() }?.texts(R.id.product_name) == listOf("TPS 2.5mm 3C+E 100m") }
    }

    @Test
    fun aGuestTapsRegisterOnARowAndGetsTheSignUpForm() {
        SignedInHome.syncAppConfig()
        val activity = SignedInHome.launch()
        openCables(activity)
        SignedInHome.tap(list(activity)!!.getChildAt(0).requireViewById(R.id.register_button))

        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, SignedInHome.started(SignUpActivity::class.java)).setup().get()
        SignedInHome.waitFor { signUp.findViewById<TextView>(R.id.label_text_2)?.text?.toString() == "Create an account" }
    }

    /** Opens category CAB-TPS and waits for its three rows. */
    private fun openCables(activity: HomeActivity) {
        SignedInHome.navHost(activity).navController.navigate(
            R.id.global_action_categoryFragment, Bundle().apply { putString("extra_category_code", "CAB-TPS"); putInt("displayMode", 0) }
        )
        SignedInHome.waitFor { list(activity)?.apply { settle() }?.texts(R.id.product_name)?.size == 3 }
    }

    /** Picks 3C+E under Cores on the filter bar of the list shown and applies it. */
    private fun pickCores3CE(activity: HomeActivity) {
        val groups = SignedInHome.current(activity)!!.requireView().requireViewById<RecyclerView>(R.id.filters_bar_list)
        SignedInHome.waitFor { groups.apply { settle() }.childCount == 2 }
        (0 until groups.childCount).map { groups.getChildAt(it) as TextView }.single { it.text.toString() == "Cores" }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val options = sheet.findViewById<ListView>(R.id.list)!!
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1000, 1000)
        val pick = (0 until options.adapter.count).single { (options.adapter.getItem(it) as filters.FilterOption).label == "3C+E" }
        options.getChildAt(pick).requireViewById<CheckBox>(R.id.checkbox).performClick()
        sheet.findViewById<TextView>(R.id.title_text_10)!!.performClick()
    }
}
