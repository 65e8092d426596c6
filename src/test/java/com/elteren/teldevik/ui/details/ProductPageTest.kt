package com.elteren.teldevik.ui.details

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The product page (ui/details) as home opens it (R.id.productDetailsFragment with
 * ProductDetailsFragmentArgs), for a customer logged in to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {

    private lateinit var url: String
    private lateinit var token: String
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        url = BackendStandIn.start()
        Hawk.deleteAll()
        val login = http.newCall(
            Request.Builder()
                .url(
                    "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                        .addQueryParameter("UserName", "sam@carter-electrical.example").addQueryParameter("Password", "Sparky#2026").build()
                )
                .post(ByteArray(0).toRequestBody()).build()
        ).execute().body!!.string()
        token = JSONObject(login).getJSONObject("Result").getString("access_token")
        UserSession.setAuthToken(token)
        UserSession.setSelectedCountry("Australia")
        runBlocking { TeldevikApp.getInstance().commonDataStore.saveAuthToken(token) }
        NetworkRequest.invalidate()
    }

    companion object {
        /** Started before the app is created, which reads the stand-in's URL when it starts; each test restarts it on that port. */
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

    private fun get(path: String): JSONObject =
        JSONObject(http.newCall(Request.Builder().url(url + path).header("Authorization", "Bearer $token").build()).execute().body!!.string())

    /** Opens the product page for [itemCode] from home and waits until its name shows. */
    private fun open(itemCode: String): Pair<HomeActivity, View> {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(2131362675) as NavHostFragment
        host.navController.navigate(
            R.id.productDetailsFragment,
            ProductDetailsFragmentArgs.Builder(itemCode, null, null, null).build().toBundle(),
        )
        val page = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitFor { page().findViewById<TextView>(R.id.tv_item_name)!!.text.isNotEmpty() }
        return activity to page()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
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
        val before = get("CartService/voltexmobileapi/cart/cartcount").getDouble("Result")
        page.findViewById<View>(R.id.tv_add_to_cart)!!.performClick()
        waitFor { get("CartService/voltexmobileapi/cart/cartcount").getDouble("Result") == before + 1 }
        waitFor { page.findViewById<TextView>(R.id.et_quantity)!!.text.toString() == "1" }
    }

    @Test
    fun theGalleryShowsTheImagesAndOpensThemFullScreen() {
        val (activity, page) = open("SW-1G-WH")
        val pager = page.findViewById<ViewPager>(R.id.vp_images)!!
        waitFor { pager.adapter!!.count == 2 && pager.visibility == View.VISIBLE }
        pager.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(2131362675) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.fullScreenImageFragment }
        assertTrue(host.navController.currentBackStackEntry!!.arguments!!.getStringArray("productImages")!!.size == 2)
    }

    @Test
    fun addToListPutsTheItemInThePickedList() {
        val (_, page) = open("GPO-DBL-USB")
        page.findViewById<View>(R.id.notify_button_group)!!.performClick()
        // The picker opens once the lists have loaded; the loader's dialog may be created after it.
        val picker = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.results_list) != null } }
        waitFor { picker() != null }
        val lists = picker()!!.findViewById<RecyclerView>(R.id.results_list)!!
        lists.measure(0, 0); lists.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sorts by name, so "Cable run" (102) comes first.
        lists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor {
            val all = get("CartService/voltexmobileapi/cart/favourites").getJSONArray("Result")
            (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("FavouritesID") == 102 }
                .getJSONArray("FavouriteListItems").toString().contains("GPO-DBL-USB")
        }
    }
}
