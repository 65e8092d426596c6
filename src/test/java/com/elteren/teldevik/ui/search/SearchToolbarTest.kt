/*
 * Runs the search screen and the category filter inside a bare FragmentActivity that holds a
 * NavHostFragment with the home graph, so navigation is real without the home shell. host() builds
 * that container and starts the graph at a chosen destination, and shown() reads the fragment the
 * nav host currently displays. One test clicks the scan button, feeds a code through
 * CameraStandIn, and checks that the resulting dialog keeps the search destination and reopens the
 * scanner. The other opens the filter screen with two filters and one preselected, swaps the
 * selection, and reads what confirming hands back.
 */
package com.elteren.teldevik.ui.search

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import camera.CameraStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryFilter
import com.elteren.teldevik.ui.invoice_details.waitUntil
import com.elteren.teldevik.ui.search.category_filter.CategoryFilterFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A scan from the search toolbar and the category filter, on the home graph (R.navigation.main) in a nav host of the home shell's id,
 * against the backend stand-in and the camera stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchToolbarTest : SearchTest() {

    /** The home graph in a nav host of the home shell's id, opened on [start]. */
    private fun host(start: Int): Pair<FragmentActivity, NavHostFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so views inflated during creation resolve the app's theme
        // attributes.
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        // The content view is a single container with the id the host is added to below.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController is usable on the next
        // lines. Making the host primary routes navigation events through it.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main)
        // Changing the start destination before setGraph opens the graph directly on [start]
        // rather than on the graph's own first screen.
        graph.setStartDestination(start)
        host.navController.setGraph(graph, null)
        // Idling the main looper lets the first destination's fragment be created and shown before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to host
    }

    /**
     * NavHostFragment makes its displayed destination the primary navigation fragment of its child
     * manager, so this is null until the first destination is shown.
     */
    private fun NavHostFragment.shown(): Fragment? = childFragmentManager.primaryNavigationFragment

    @Test
    fun anUnknownBarcodeOffersToScanAgainOrSearchByHand() {
        val (activity, host) = host(R.id.searchFragment)
        host.shown()!!.requireView().findViewById<View>(R.id.scan_button)!!.performClick()
        // The scanner is recognised by its fragment tag, so the test waits for that tag rather
        // than for a view.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ScannerDialogLauncher") != null }

        CameraStandIn.scan(activity, "0000000000000")
        // The dialog is recognised by its scan-again option. The destination check then shows that
        // an unmatched scan leaves the user on search.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.scan_again_option) != null }
        assertEquals(R.id.searchFragment, host.navController.currentDestination?.id)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scan_again_option)!!.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ScannerDialogLauncher") != null }
    }

    @Test
    fun confirmedCategoryFiltersGoBackToTheListThatOpenedThem() {
        val (_, host) = host(R.id.searchFragment)
        val lighting = CategoryFilter("LIGHT", "Lighting")
        val cable = CategoryFilter("CABLE", "Cable")
        // The filter screen gets both filters plus the preselected list, in the same keys the
        // fragment reads.
        host.navController.navigate(
            R.id.categoryFilterFragment,
            android.os.Bundle().apply {
                putParcelableArrayList(CategoryFilterFragment.KEY_CATEGORY_FILTERS, arrayListOf(lighting, cable))
                putParcelableArrayList(CategoryFilterFragment.KEY_SELECTED_CATEGORY_FILTERS, arrayListOf(lighting))
            }
        )
        waitUntil { host.shown() is CategoryFilterFragment }
        val screen = host.shown()!!.requireView()
        val chips = screen.findViewById<ChipGroup>(R.id.category_filter_chips)!!
        // The chips are built after the view exists, so the test waits until both filters have
        // one.
        waitUntil { chips.childCount == 2 }
        assertTrue((chips.getChildAt(0) as Chip).isChecked)
        // The clear label counts selected filters: one preselected filter gives (1).
        assertEquals("Clear all (1)", screen.findViewById<TextView>(R.id.category_filter_clear)!!.text.toString())

        // Checking Cable and then unchecking Lighting still leaves one selected, so the label
        // keeps reading (1). The wait below therefore also checks that the first chip is
        // unchecked, because the count alone would not show the swap.
        chips.getChildAt(1).performClick()
        chips.getChildAt(0).performClick()
        waitUntil { screen.findViewById<TextView>(R.id.category_filter_clear)!!.text.toString() == "Clear all (1)" && !(chips.getChildAt(0) as Chip).isChecked }
        screen.findViewById<View>(R.id.category_filter_confirm)!!.performClick()

        waitUntil { host.navController.currentDestination?.id == R.id.searchFragment }
        // The result is read from the search entry's saved state handle. It holds only Cable, the
        // selection at the moment of confirming.
        assertEquals(listOf(cable), host.navController.currentBackStackEntry!!.savedStateHandle.get<ArrayList<CategoryFilter>>(CategoryFilterFragment.KEY_CATEGORY_FILTERS_RESULT))
    }
}
