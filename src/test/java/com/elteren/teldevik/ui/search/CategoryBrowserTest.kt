package com.elteren.teldevik.ui.search

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.UserSession
import androidx.fragment.app.DialogFragment
import camera.CameraStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.search.products_list.ProductsListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The categories the config sync stores from the backend stand-in are browsed
 * from the bottom bar's shop item: a category with children drills down, a leaf opens its products.
 * On the first visit the scan overlay offers the scanner, and a scanned barcode opens its product.
 * A suggestion picked in the search field opens its product and becomes a recent search, which the field lists and opens again.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryBrowserTest : SearchTest() {

    private fun rows(activity: HomeActivity): List<View> {
        val list = (SignedInHome.current(activity) as? CategoryFragment)?.view?.requireViewById<RecyclerView>(R.id.categoryRecyclerView)
            ?: return emptyList()
        list.settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Opens the shop tab of the home shell, signed in. */
    private fun shop(synced: Boolean = false) =
        home(synced).also { it.requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.categoryListFragment }

    private fun captions(activity: HomeActivity) = rows(activity).map { it.requireViewById<TextView>(R.id.list_item_caption).text.toString() }

    @Test
    fun syncedCategoriesDrillDownAndALeafOpensItsProducts() {
        // the landing screen's config check: a newer category version replaces the stored categories
        val activity = shop(synced = true)
        SignedInHome.waitFor { captions(activity) == listOf("Cable", "Switches and sockets", "Lighting", "Tools") }

        rows(activity)[2].performClick()
        SignedInHome.waitFor { captions(activity) == listOf("Downlights") }
        val crumbs = SignedInHome.current(activity)!!.requireView().requireViewById<LinearLayout>(R.id.categoryBreadcrumbContainer)
        // the breadcrumb walks up the parent chain in a load of its own
        SignedInHome.waitFor { crumbs.childCount > 0 }
        assertEquals("Lighting", crumbs.getChildAt(0).requireViewById<TextView>(R.id.categoryTitle).text.toString())

        rows(activity)[0].performClick()
        SignedInHome.waitFor { SignedInHome.current(activity) is ProductsListFragment }
        assertEquals("LGT-DWN", SignedInHome.current(activity)!!.requireArguments().getString("extra_category_code"))
    }

    @Test
    fun aPickedSuggestionOpensItsProductAndBecomesARecentSearchThatOpensItAgain() {
        val activity = homeFromLauncher()
        activity.requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.categoryListFragment
        SignedInHome.waitFor { SignedInHome.current(activity) is CategoryFragment }
        val field = SignedInHome.current(activity)!!.requireView().requireViewById<AutoCompleteTextView>(R.id.search_field)
        field.requestFocus()
        field.setText("downlight 13")
        SignedInHome.waitFor { field.adapter.count > 0 }
        // the field drops its list down itself in a shown window; Robolectric's window stays hidden
        field.showDropDown()
        val list = shadowOf(activity.application).latestListPopupWindow.listView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1000)
        val pick = (0 until list.adapter.count).single { list.adapter.getItem(it) == "LED downlight 13W black" }
        list.performItemClick(list.getChildAt(pick), pick, list.adapter.getItemId(pick))
        val product = { SignedInHome.navHost(activity).navController.currentBackStackEntry!!.arguments?.getString("itemCode") }
        SignedInHome.waitFor { product() == "DL-13W-BLK" }

        SignedInHome.navHost(activity).navController.popBackStack()
        SignedInHome.waitFor { SignedInHome.current(activity) is CategoryFragment }
        SignedInHome.current(activity)!!.requireView().requireViewById<View>(R.id.search_field).requestFocus()
        SignedInHome.waitFor { SignedInHome.current(activity) is SearchSuggestionFragment }
        val recent = SignedInHome.current(activity)!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view_2)
        SignedInHome.waitFor {
            recent.settle(2000)
            recent.childCount == 1
        }
        assertEquals("LED downlight 13W black", recent.getChildAt(0).requireViewById<TextView>(R.id.single_label_text).text.toString())
        recent.getChildAt(0).performClick()
        SignedInHome.waitFor { SignedInHome.navHost(activity).navController.currentDestination?.id == R.id.productDetailsFragment && product() == "DL-13W-BLK" }
    }

    @Test
    fun theFirstVisitsScanOverlayScansABarcodeIntoItsProduct() {
        UserSession.setScanOverlay(false)
        val activity = shop()
        SignedInHome.waitFor { activity.supportFragmentManager.findFragmentByTag("ScanOverlayDialog") != null }
        val overlay = activity.supportFragmentManager.findFragmentByTag("ScanOverlayDialog") as DialogFragment
        SignedInHome.waitFor { overlay.view != null }

        overlay.requireView().requireViewById<View>(R.id.image_view).performClick()
        SignedInHome.waitFor { CameraStandIn.scan(activity, "9300000000059") }

        SignedInHome.waitFor { SignedInHome.navHost(activity).navController.currentDestination?.id == R.id.productDetailsFragment }
        assertEquals("GPO-DBL-WH", SignedInHome.navHost(activity).navController.currentBackStackEntry!!.arguments!!.getString("itemCode"))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ScanOverlayDialog"))
        assertEquals(true, UserSession.isScanOverlay())
    }

    /** The device turns while the first visit's scan overlay shows: the shop tab shows one overlay again, and its close button closes it. */
    @Test
    fun theScanOverlayClosesWithItsButtonAfterTheDeviceTurns() {
        UserSession.setScanOverlay(false)
        val activity = shop()
        SignedInHome.waitFor { activity.supportFragmentManager.findFragmentByTag("ScanOverlayDialog")?.view != null }

        activity.recreate()
        SignedInHome.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && ownerActivity !== activity } == true }
        val turned = ShadowDialog.getLatestDialog().ownerActivity as HomeActivity
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.label_view).performClick()

        SignedInHome.waitFor { turned.supportFragmentManager.findFragmentByTag("ScanOverlayDialog") == null }
        assertEquals(true, UserSession.isScanOverlay())
    }
}
