/*
 * Drives the product page with Robolectric against the backend at url. Each test opens a page in
 * one of two ways: open navigates straight to the details destination, and search goes through the
 * shop tab from the launcher. The test then acts on views and polls until the UI or the backend
 * cart agrees. get sends the token that open sets, so it works only after open has run in the same
 * test. Polling goes through waitFor, so conditions may dereference views and adapters with !!
 * before they exist, and cart checks go through cartLines and inCart.
 */
package com.elteren.teldevik.ui.details

import android.app.Instrumentation
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.math.CurrencyFormat
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryItems
import com.elteren.teldevik.ui.cart.CartFragment
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHome.tap
import com.elteren.teldevik.ui.invoice_details.logInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.waitUntil
import com.elteren.teldevik.ui.search.CategoryFragment
import com.elteren.teldevik.ui.search.SearchTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The product page (ui/details) as home opens it (R.id.productDetailsFragment with
 * ProductDetailsFragmentArgs), for a customer logged in to the backend stand-in; the cart badge
 * and kits from the launcher, the log-in form and the shop tab's search.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest : SearchTest() {

    /**
     * One client serves every get call made by this test instance.
     */
    private val http = OkHttpClient()
    /**
     * Only open assigns this, so calling get before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /**
     * path is appended to url as is, with no separator added, and the token is sent as a Bearer
     * header. A missing body fails on !!, and a body that is not a JSON object throws from
     * JSONObject.
     */
    private fun get(path: String): JSONObject =
        JSONObject(http.newCall(Request.Builder().url(url + path).header("Authorization", "Bearer $token").build()).execute().body!!.string())

    /**
     * runCatching turns any exception the condition throws, such as a null view hit by !!, into
     * false, so the wait keeps polling instead of failing at once.
     */
    private fun waitFor(condition: () -> Boolean) = waitUntil { runCatching(condition).getOrDefault(false) }

    /** Opens the product page for [itemCode] from home and waits until its name shows. */
    private fun open(itemCode: String): Pair<HomeActivity, View> {
        // Logging in first gives get the token it needs.
        token = logInAtStandIn(url)
        // Registers PicassoProvider under this authority before the activity is built, so image
        // loading on the page finds its provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The nav host is looked up by its numeric id; current and the gallery test repeat the
        // same lookup.
        val host = activity.supportFragmentManager.findFragmentById(2131362675) as NavHostFragment
        // Navigates directly to the details destination with only the item code set and the other
        // three arguments null.
        host.navController.navigate(
            R.id.productDetailsFragment,
            ProductDetailsFragmentArgs.Builder(itemCode, null, null, null).build().toBundle(),
        )
        // This is a lambda rather than a value, so each call reads whichever destination is
        // current at that moment.
        val page = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        // A non-empty name is the sign that the product has loaded and been bound.
        waitFor { page().findViewById<TextView>(R.id.tv_item_name)!!.text.isNotEmpty() }
        return activity to page()
    }

    @Test
    fun openingAProductShowsItsNameAndStock() {
        val (_, page) = open("CAB-TPS-25-100")
        assertEquals("TPS 2.5mm 2C+E 100m", page.findViewById<TextView>(R.id.tv_item_name)!!.text.toString())
        assertEquals("In stock", page.findViewById<TextView>(R.id.tv_stock_status)!!.text.toString())
    }

    @Test
    fun addToCartPutsOneInTheCart() {
        val (_, page) = open("GPO-DBL-USB")
        // The count is read before the tap, so the check is relative to what the cart already
        // held. Result is a double, so for example 3.0 must become 4.0.
        val before = get("CartService/voltexmobileapi/cart/cartcount").getDouble("Result")
        tap(page.findViewById(R.id.tv_add_to_cart)!!)
        waitFor { get("CartService/voltexmobileapi/cart/cartcount").getDouble("Result") == before + 1 }
        // The quantity field follows the add and shows one.
        waitFor { page.findViewById<TextView>(R.id.et_quantity)!!.text.toString() == "1" }
    }

    @Test
    fun theGalleryShowsTheImagesAndOpensThemFullScreen() {
        val (activity, page) = open("SW-1G-WH")
        val pager = page.findViewById<ViewPager>(R.id.vp_images)!!
        // Waits for both the two images and a visible pager, since the adapter may be set before
        // the pager is shown.
        waitFor { pager.adapter!!.count == 2 && pager.visibility == View.VISIBLE }
        pager.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(2131362675) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.fullScreenImageFragment }
        // The full-screen destination must receive both image entries under productImages.
        assertTrue(host.navController.currentBackStackEntry!!.arguments!!.getStringArray("productImages")!!.size == 2)
    }

    /**
     * Does the same as open's page lambda, but works for any HomeActivity, including ones reached
     * through search.
     */
    private fun current(activity: HomeActivity): View =
        (activity.supportFragmentManager.findFragmentById(2131362675) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Reads the name of whichever product page is current; it throws if no page is shown, which
     * waitFor treats as false.
     */
    private fun name(activity: HomeActivity) = current(activity).findViewById<TextView>(R.id.tv_item_name)!!.text.toString()

    /** Lays out [list] so its rows exist, then gives the row at [position]. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measuring and laying out in a fixed 1000x2000 box makes the RecyclerView bind its rows,
        // and idling the main looper runs the posted work. Without this step,
        // findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches depth-first in child order, needs an exact text match, and returns the first match
     * or null.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing [text], or its nearest parent that takes clicks. */
    private fun clickText(root: View, text: String) {
        // findText must find the text, or !! fails.
        var v = findText(root, text)!!
        // Climbs to the nearest ancestor that has a click listener. If none has one, the cast of
        // the root's parent fails.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The stand-in cart's lines of [code]. */
    private fun cartLines(code: String) =
        standInResult("CartService/voltexmobileapi/cart/cartitemv5").filter { it.path("ItemCode").asText() == code }

    /**
     * Adds up Quantity over every line of the code, so split lines count together. With no line
     * the sum is 0, and a line without Quantity adds 0 through Jackson's missing node.
     */
    private fun inCart(code: String): Int = cartLines(code).sumOf { it.path("Quantity").asInt() }

    /**
     * The matrix selector sheet is found by tag in the page fragment's child manager; this is null
     * while the sheet is not shown.
     */
    private fun sheet(page: View) =
        FragmentManager.findFragment<androidx.fragment.app.Fragment>(page).childFragmentManager.findFragmentByTag("matrix_attribute_selector_fragment")

    @Test
    fun theCoresRowOpensNothingUntilASizeIsChosen() {
        val (_, page) = open("CAB-TPS-100")
        val rows = page.findViewById<ViewGroup>(R.id.matrix_attributes_container)!!
        // The group has two attribute rows: size first, then cores.
        waitFor { rows.childCount == 2 }
        assertNotNull(findText(rows.getChildAt(1), "Select Size first"))
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling, sleeping and idling again gives any delayed or posted fragment transaction its
        // chance before assertNull checks that no sheet opened.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet(page))
    }

    @Test
    fun anItemOutOfStockOffersAlternativesThatOpen() {
        val (activity, page) = open("TL-TESTER")
        val list = page.findViewById<RecyclerView>(R.id.rv_alternative_items)!!
        // The list is shown and holds exactly one alternative item.
        waitFor { list.isVisible && list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        // Clicking the row opens the alternative's own page, which shows as a change of the
        // current name.
        waitFor { name(activity) == "Ratchet crimp tool" }
    }

    @Test
    fun anItemInStockShowsNoAlternatives() {
        val (_, page) = open("GPO-DBL-WH")
        // A set downloads adapter and the in-stock label show the page has bound its data. Only
        // then do the sleep and idle allow late updates before the alternatives list is checked as
        // hidden.
        waitFor { page.findViewById<RecyclerView>(R.id.rv_downloadables)!!.adapter != null && page.findViewById<TextView>(R.id.tv_stock_status)!!.text.toString() == "In stock" }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!page.findViewById<RecyclerView>(R.id.rv_alternative_items)!!.isVisible)
    }

    @Test
    fun aBundleListsItsPartsWithTheirStockAndOpensThem() {
        val (activity, page) = open("PK-STARTER")
        val list = page.findViewById<RecyclerView>(R.id.rv_bundle_items)!!
        waitFor { list.isVisible && list.adapter!!.itemCount == 3 }
        // Reads the stock label of each of the three rows in adapter order.
        val tags = (0..2).map { row(list, it).findViewById<TextView>(R.id.stock_status)!!.text.toString() }
        assertEquals(listOf("In stock", "In stock", "Out of stock"), tags)
        // The quantity label uses the format "Qty x" followed by the count.
        assertEquals("Qty x 2", row(list, 0).findViewById<TextView>(R.id.item_quantity)!!.text.toString())
        row(list, 2).performClick()
        waitFor { name(activity) == "Voltage tester pen" }
    }

    @Test
    fun anAlsoViewedRowShowsTheNewPriceOfAnItemThatStaysInTheList() {
        // Tests the adapter on its own, with no product page, in a list built on the application
        // context.
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = ViewedItemsContainer(null).also { list.adapter = it }
        val item = CategoryItems().apply { itemCode = "GPO-DBL-WH"; itemName = "Double GPO white" }
        val price = { row(list, 0).findViewById<TextView>(R.id.tv_item_price)!!.text.toString() }
        adapter.setItems(listOf(ViewedItemsContainer.ViewedItem(item, false, false, 10.0)))
        // formatMoney produces the expected text, so the test does not fix the currency format
        // itself.
        assertEquals(CurrencyFormat.formatMoney(10.0), price())
        // a reload with the customer's mark-up brings the same item at another price
        adapter.setItems(listOf(ViewedItemsContainer.ViewedItem(item, false, true, 12.5)))
        // The same item code comes with a new price, so the row must be rebound rather than keep
        // the old text.
        assertEquals(CurrencyFormat.formatMoney(12.5), price())
    }

    @Test
    fun aDownloadOpensItsPdf() {
        val (_, page) = open("TL-CRIMP-01")
        val list = page.findViewById<RecyclerView>(R.id.rv_downloadables)!!
        waitFor { list.isVisible && list.adapter!!.itemCount == 1 }
        val download = row(list, 0)
        assertNotNull(findText(download, "Instructions"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains earlier started activities so that the next one read is the one the click starts.
        while (app.nextStartedActivity != null) Unit
        clickText(download, "Download")
        val intent = app.nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The PDF opens through an ACTION_VIEW intent whose data ends with the file name.
        assertTrue(intent.data.toString().endsWith("crimp-tool.pdf"))
    }

    @Test
    fun aProductVideoPlaysOnTheGallerysLastPage() {
        val (_, page) = open("TL-TESTER")
        val pager = page.findViewById<ViewPager>(R.id.vp_images)!!
        // The gallery has three pages, and the video is the last one.
        waitFor { pager.adapter!!.count == 3 }
        pager.currentItem = 2
        // Collects each pager child's WebView and takes the first visible one, because the pager
        // may hold children for several pages.
        val web = { (0 until pager.childCount).map { pager.getChildAt(it).findViewById<WebView>(R.id.content_web)!! }.firstOrNull { it.isVisible } }
        waitFor { web() != null }
        // The visible WebView must have loaded exactly this value.
        assertEquals("vt12ab34cd", shadowOf(web()!!).lastLoadedUrl)
    }

    @Test
    fun aTypedQuantityGoesToTheCartWhenTheKeyboardCloses() {
        val (_, page) = open("SW-2G-WH")
        val field = page.findViewById<EditText>(R.id.et_quantity)!!
        field.requestFocus()
        field.setText("5")
        // The DONE action is what sends the typed quantity to the cart.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Polls the cart until the line holds the typed five.
        waitFor { inCart("SW-2G-WH") == 5 }
    }

    @Test
    fun aQuantityTypedForAnItemInTheCartReplacesItsQuantity() {
        val (_, page) = open("SW-2G-WH")
        tap(page.findViewById(R.id.tv_add_to_cart)!!)
        val field = page.findViewById<EditText>(R.id.et_quantity)!!
        waitFor { field.text.toString() == "1" }
        // the field shows 1 before the add reaches the cart, whose update of a line not yet there is refused
        waitFor { inCart("SW-2G-WH") == 1 }
        // The line exists now, so the typed quantity replaces it instead of being refused.
        field.requestFocus()
        field.setText("4")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The cart holds four, not five, so the typed value replaced the one rather than being
        // added to it.
        waitFor { inCart("SW-2G-WH") == 4 }
    }

    @Test
    fun addToListPutsTheItemInThePickedList() {
        val (_, page) = open("GPO-DBL-USB")
        // This group opens the list picker for the current product.
        page.findViewById<View>(R.id.notify_button_group)!!.performClick()
        // The picker opens once the lists have loaded; the loader's dialog may be created after it.
        val picker = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.results_list) != null } }
        waitFor { picker() != null }
        val lists = picker()!!.findViewById<RecyclerView>(R.id.results_list)!!
        // Lays out the picker's list so its rows are bound, as row does for page lists.
        lists.measure(0, 0); lists.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sorts by name, so "Cable run" (102) comes first.
        lists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Polls the favourites until list 102 names the item. first throws while no list has that
        // id, and waitFor counts that as false.
        waitFor {
            val all = get("CartService/voltexmobileapi/cart/favourites").getJSONArray("Result")
            (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("FavouritesID") == 102 }
                .getJSONArray("FavouriteListItems").toString().contains("GPO-DBL-USB")
        }
    }

    /** Logs in from the launcher through the form and searches the shop tab for [query], whose one hit opens its page. */
    private fun search(query: String, activity: HomeActivity = homeFromLauncher()): View {
        // Selecting the shop tab shows the category screen that holds the search field.
        activity.requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.categoryListFragment
        waitFor { SignedInHome.current(activity) is CategoryFragment }
        val field = SignedInHome.current(activity)!!.requireView().requireViewById<EditText>(R.id.search_field)
        field.setText(query)
        // The SEARCH action runs the query. With a single hit the product page opens, which the
        // wait on a non-empty name detects.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { name(activity).isNotEmpty() }
        // Returns the product page view that the search opened.
        return current(activity)
    }

    @Test
    fun theToolbarBadgeShowsTheCartsCount() {
        val page = search("downlight 13")
        val badge = page.findViewById<TextView>(R.id.tv_cart_count)!!
        // sam's cart holds a crimp tool
        waitFor { badge.text.toString() == "1" }
        tap(page.findViewById(R.id.tv_add_to_cart)!!)
        // One add moves the badge from one to two.
        waitFor { badge.text.toString() == "2" }
    }

    @Test
    fun aKitGoesToTheCartWithTheItemsChosenInItsRows() {
        val page = search("room kit")
        val rows = page.findViewById<ViewGroup>(R.id.kit_items_container)!!
        // The kit selector is looked up by its tag, like sheet does for the matrix selector.
        val sheet = { FragmentManager.findFragment<androidx.fragment.app.Fragment>(page).childFragmentManager.findFragmentByTag("kit_item_selector_fragment") }
        // Each pair gives a kit row index and the item name to pick in that row's sheet.
        for ((row, item) in listOf(0 to "LED downlight 13W black", 1 to "1 gang light switch white")) {
            waitFor { rows.childCount == 2 }
            rows.getChildAt(row).performClick()
            // Waits for the sheet to have a view, not only for the fragment to be added.
            waitFor { sheet()?.view != null }
            clickText(sheet()!!.requireView(), item)
            // Picking an item closes the sheet, which then has no fragment under the tag.
            waitFor { sheet() == null }
            // The row now shows the picked item.
            waitFor { findText(rows.getChildAt(row), item) != null }
        }
        tap(page.findViewById(R.id.tv_add_to_cart)!!)
        val kit = { cartLines("KT-DL-ROOM").firstOrNull() }
        waitFor { kit() != null }
        // The page's lot price and the cart line's ProductPrice must agree, within 0.001.
        assertEquals("$95.40", page.findViewById<TextView>(R.id.tv_lot_price)!!.text.toString())
        assertEquals(95.4, kit()!!.path("ProductPrice").asDouble(), 0.001)
        // The kit items in the cart follow the row order.
        assertEquals(listOf("DL-13W-BLK", "SW-1G-WH"), kit()!!.path("KitItems").map { it.path("ItemCode").asText() })
    }

    /** A kit's item list is open when Android puts the app away, keeping its state in a parcel: the page comes back with the list. */
    @Test
    fun aKitsOpenItemListComesBackAfterTheAppIsPutAway() {
        val activity = homeFromLauncher()
        val rows = search("room kit", activity).findViewById<ViewGroup>(R.id.kit_items_container)!!
        val sheet = { a: HomeActivity -> FragmentManager.findFragment<androidx.fragment.app.Fragment>(current(a)).childFragmentManager.findFragmentByTag("kit_item_selector_fragment") }
        waitFor { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        waitFor { sheet(activity)?.view != null }

        // Writing the saved state into a Parcel and reading it back makes it go through real
        // parceling, as on a process restore.
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().also { Instrumentation().callActivityOnSaveInstanceState(activity, it) })
        // Rewinds the parcel before it is read.
        parcel.setDataPosition(0)
        // A new activity with the same intent is set up from the restored bundle. The class loader
        // lets the app's own classes unparcel.
        val back = Robolectric.buildActivity(HomeActivity::class.java, activity.intent).setup(parcel.readBundle(activity.classLoader)).get()
        // The restored page must show its kit sheet again, with its item list.
        waitFor { findText(sheet(back)!!.requireView(), "LED downlight 13W black") != null }
    }

    @Test
    fun twoProductsAddedWithTheirButtonsAreInTheCart() {
        val activity = homeFromLauncher()
        val cart = { standInResult("CartService/voltexmobileapi/cart/cartitemv5").map { it.path("ItemCode").asText() } }
        for ((query, code) in listOf("downlight 13" to "DL-13W-BLK", "2 gang light switch white" to "SW-2G-WH")) {
            // Before the second search, this pops the first product's page.
            if (code != "DL-13W-BLK") activity.onBackPressedDispatcher.onBackPressed()
            tap(search(query, activity).findViewById(R.id.tv_add_to_cart)!!)
            waitFor { code in cart() }
        }
        // The page's cart button opens the cart screen.
        tap(current(activity).findViewById(R.id.btn_cart)!!)
        waitFor { SignedInHome.current(activity) is CartFragment }
        val lines = current(activity).findViewById<RecyclerView>(R.id.cart_items)!!
        // mapNotNull skips child views that have no cart_line_name.
        val names = { lines.settle(); (0 until lines.childCount).mapNotNull { lines.getChildAt(it).findViewById<TextView>(R.id.cart_line_name)?.text?.toString() } }
        waitFor { names().containsAll(listOf("LED downlight 13W black", "2 gang light switch white")) }
        // Both codes must be among the cart's line codes, which the backend returns.
        assertTrue(cart().containsAll(listOf("DL-13W-BLK", "SW-2G-WH")))
    }

    @Test
    fun plusAndMinusChangeTheQuantity() {
        val page = search("downlight 13")
        val field = page.findViewById<TextView>(R.id.et_quantity)!!
        tap(page.findViewById(R.id.iv_add)!!)
        // Plus moves both the field and the cart line to one.
        waitFor { field.text.toString() == "1" && inCart("DL-13W-BLK") == 1 }
        tap(page.findViewById(R.id.iv_substract)!!)
        // Minus takes both back to zero, meaning no line or a quantity of 0.
        waitFor { field.text.toString() == "0" && inCart("DL-13W-BLK") == 0 }
    }

    @Test
    fun aKitOpensAtItsDefaultItemsAndGoesToTheCartWithThem() {
        val page = search("room kit")
        // each group's first item is its default: four 10W tri colour downlights and a 1 gang switch
        waitFor { page.findViewById<TextView>(R.id.tv_big_price)!!.text.toString() == "$77.20" }
        tap(page.findViewById(R.id.tv_add_to_cart)!!)
        val kit = { cartLines("KT-DL-ROOM").firstOrNull() }
        waitFor { kit() != null }
        // The cart line's kit items are the default of each group, in group order.
        assertEquals(listOf("DL-10W-TRI", "SW-1G-WH"), kit()!!.path("KitItems").map { it.path("ItemCode").asText() })
    }

    @Test
    fun aKitInTheCartReopensWithItsSubtotal() {
        val activity = homeFromLauncher()
        val first = search("room kit", activity)
        waitFor { first.findViewById<TextView>(R.id.tv_big_price)!!.text.toString() == "$77.20" }
        tap(first.findViewById(R.id.tv_add_to_cart)!!)
        waitFor { cartLines("KT-DL-ROOM").isNotEmpty() }
        // Backing out and searching again reopens the kit page afresh.
        activity.onBackPressedDispatcher.onBackPressed()
        val page = search("room kit", activity)
        waitFor { page.findViewById<TextView>(R.id.et_quantity)!!.text.toString() == "1" }
        // The reopened page shows the quantity in the cart and a lot price that matches the first
        // page's big price.
        waitFor { page.findViewById<TextView>(R.id.tv_lot_price)!!.text.toString() == "$77.20" }
    }

    @Test
    fun aProductInTheCartReopensWithItsQuantity() {
        val activity = homeFromLauncher()
        tap(search("downlight 13", activity).findViewById(R.id.tv_add_to_cart)!!)
        waitFor { inCart("DL-13W-BLK") == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        // Another product's page is visited in between, so the downlight page is opened again from
        // search.
        search("2 gang light switch white", activity)
        activity.onBackPressedDispatcher.onBackPressed()
        val page = search("downlight 13", activity)
        val field = page.findViewById<TextView>(R.id.et_quantity)!!
        // The reopened page takes its quantity from the cart and shows the in-cart badge.
        waitFor { field.text.toString() == "1" && page.findViewById<View>(R.id.cart_badge)!!.isVisible }
        tap(page.findViewById(R.id.iv_add)!!)
        // Plus then goes from the cart's one to two.
        waitFor { field.text.toString() == "2" && inCart("DL-13W-BLK") == 2 }
    }

    @Test
    fun aMatrixGroupIsAddedOnlyAsTheVariantChosen() {
        val activity = homeFromLauncher()
        val page = search("CAB-TPS-100", activity)
        val add = page.findViewById<TextView>(R.id.tv_add_to_cart)!!
        val rows = page.findViewById<ViewGroup>(R.id.matrix_attributes_container)!!
        waitFor { name(activity) == "TPS cable 100m" && rows.childCount == 2 }
        tap(add)
        // Until a variant is chosen, the add button is disabled.
        assertTrue(!add.isEnabled)
        rows.getChildAt(0).performClick()
        waitFor { sheet(page)?.view != null }
        clickText(sheet(page)!!.requireView(), "2.5mm")
        // Picking a size closes the sheet and clears the hint on the cores row.
        waitFor { sheet(page) == null && findText(rows.getChildAt(1), "Select Size first") == null }
        rows.getChildAt(1).performClick()
        waitFor { sheet(page)?.view != null }
        // The cores sheet lists no size value.
        assertNull(findText(sheet(page)!!.requireView(), "1.5mm"))
        clickText(sheet(page)!!.requireView(), "2C+E")
        // With both attributes chosen, the page switches to the variant's name and enables the add
        // button.
        waitFor { name(activity) == "TPS 2.5mm 2C+E 100m" && add.isEnabled }
        tap(add)
        waitFor { inCart("CAB-TPS-25-100") == 1 }
        assertEquals(189.0, cartLines("CAB-TPS-25-100").first().path("ProductPrice").asDouble(), 0.001)
        // The line is the variant's, at its price, and the group's code has no line of its own.
        assertTrue(cartLines("CAB-TPS-100").isEmpty())
    }

    @Test
    fun theShareIconOffersEachProductsLinkAndCopiesIt() {
        val activity = homeFromLauncher()
        // The clipboard is read back to check the copied link.
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        for ((query, code, description) in listOf(
            Triple("downlight 13", "DL-13W-BLK", "90 mm cut out, 4000K, black bezel"),
            Triple("2 gang light switch white", "SW-2G-WH", "Slim line double switch, 16A"),
        )) {
            // Pops the previous product's page before the next search, as in the two-products
            // test.
            if (code != "DL-13W-BLK") activity.onBackPressedDispatcher.onBackPressed()
            val share = search(query, activity).findViewById<View>(R.id.iv_share)!!
            waitFor { share.isVisible }
            // Drains earlier started activities so the next one read is the chooser.
            while (shadowOf(activity).nextStartedActivity != null) Unit
            tap(share)
            // the link is copied just before the chooser opens
            waitFor { clipboard.primaryClip!!.getItemAt(0).text.toString() == "products/$code" }
            // The share goes out as an ACTION_CHOOSER that wraps the actual send intent.
            val chooser = shadowOf(activity).nextStartedActivity!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(description, sent.getStringExtra(Intent.EXTRA_TITLE))
            // The wrapped intent carries the product description as its title and the link as its
            // text.
            assertEquals("products/$code", sent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
