/*
 * Robolectric tests for FiltersBar. Each test builds the bar inside a themed activity and feeds it
 * a map from group title to filter options through setItems. It then drives the bar by clicks and
 * checks what reaches the onClickApply and onClickClear callbacks. The group list and the option
 * sheet are measured and laid out by hand, because RecyclerView and ListView create no child rows
 * until a layout pass has run.
 */
package com.elteren.teldevik.ui.view.filtersbar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import filters.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The attribute filter bar shows a group per attribute and applies the values picked in its sheet. */
@RunWith(RobolectricTestRunner::class)
class FiltersBarTest {

    private fun bar(): FiltersBar {
        // The theme is set before the bar is built so that themed attributes in its layout
        // resolve. Making the bar the content view attaches it to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val bar = FiltersBar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(bar)
        return bar
    }

    private fun RecyclerView.layOut() {
        // A fixed 1000 by 200 px box is enough for the rows to be created, so childCount counts
        // the groups. A list that is never measured binds no rows at all.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 200)
    }

    @Test
    fun pickingAValueInAGroupAppliesItWithTheOtherGroupsSelections() {
        val bar = bar()
        // This stays null unless apply fires, so the final assertion also proves the callback ran.
        var applied: List<FilterOption>? = null
        bar.onClickApply = { applied = it }
        val watts10 = FilterOption("10 W", false)
        // The second argument marks an option as already chosen. IP65 starts chosen, so the
        // applied list must still hold it even though only the Watts sheet is touched.
        val ip65 = FilterOption("IP65", true)
        bar.setItems(mapOf("Watts" to listOf(watts10, FilterOption("20 W", false)), "Rating" to listOf(ip65)))

        val clear = bar.requireViewById<TextView>(R.id.filters_bar_clear)
        // One option is chosen from the start, so the clear action shows right after setItems.
        assertEquals(View.VISIBLE, clear.visibility)
        val groups = bar.requireViewById<RecyclerView>(R.id.filters_bar_list)
        groups.layOut()
        assertEquals(2, groups.childCount)
        assertEquals("Watts", (groups.getChildAt(0) as TextView).text.toString())

        groups.getChildAt(0).performClick()
        // The click shows the sheet through the main looper. Idling runs that work so that
        // getLatestDialog returns this sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val options = sheet.findViewById<ListView>(R.id.list)!!
        // An AT_MOST height lets the list take the height its rows need, up to 1000 px, so row 0
        // exists before its checkbox is clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1000, 1000)
        options.getChildAt(0).requireViewById<CheckBox>(R.id.checkbox).performClick()
        // Clicking the view with id title_text_10 applies the sheet's choices and dismisses it.
        sheet.findViewById<TextView>(R.id.title_text_10)!!.performClick()

        // The expected order follows the map's insertion order, Watts before Rating, with 10 W now
        // chosen.
        assertEquals(listOf(watts10, ip65), applied)
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun clearHidesItselfAndTellsTheList() {
        val bar = bar()
        var cleared = false
        bar.onClickClear = { cleared = true }
        bar.setItems(mapOf("Rating" to listOf(FilterOption("IP65", true))))

        val clear = bar.requireViewById<TextView>(R.id.filters_bar_clear)
        // The bar had a chosen option, so clear starts out visible before this click.
        clear.performClick()

        assertTrue(cleared)
        assertEquals(View.GONE, clear.visibility)
    }
}
