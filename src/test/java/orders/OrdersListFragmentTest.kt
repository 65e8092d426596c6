/*
 * Hosts OrdersListFragment in a bare FragmentActivity signed in at the Australian account and
 * drives it through its views. It waits on the RecyclerView's adapter and laid-out rows because
 * loading runs asynchronously. Each test first waits for all three orders, then acts through the
 * search field, the filter box or a row, and reads the order codes shown.
 */
package orders

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.reorder.ReorderActivity
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The account screen's orders tab against the backend stand-in, signed in as the seed customer
 * (three orders): the history, a search by order number, a product-code filter, and a row that
 * opens and starts a reorder.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersListFragmentTest : SignedInAtStandIn(country = "Australia") {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // setUp returns.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OrdersListFragment.newInstance()).commitNow()
    }

    private val list get() = activity.findViewById<RecyclerView>(R.id.ordersRecyclerView)!!

    /**
     * Reads the codes of the rows actually laid out, not of the adapter's items, so the waits
     * below also check childCount before the codes are compared.
     */
    private fun codes() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<android.widget.TextView>(R.id.orderCode)!!.text.toString()
    }

    @Test
    fun theHistoryIsSearchedByOrderNumber() {
        waitUntil { list.adapter!!.itemCount == 3 }

        val search = activity.findViewById<EditText>(R.id.ordersSearchInput)!!
        search.setText("1002")
        // The search is fired through the keyboard's search action on the field, after its text
        // has been set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals(listOf("SO-AU-1002"), codes())
    }

    @Test
    fun theFilterBoxKeepsTheOrdersWithAProduct() {
        waitUntil { list.adapter!!.itemCount == 3 }
        val box = activity.findViewById<View>(R.id.ordersFilterBox)!!
        // The filter box is hidden until the filter button is clicked; applying a filter hides it
        // again.
        activity.findViewById<View>(R.id.ordersFilterButton)!!.performClick()
        waitUntil { box.visibility == View.VISIBLE }

        activity.findViewById<EditText>(R.id.ordersProductCodeInput)!!.setText("DL-10W-TRI")
        activity.findViewById<View>(R.id.ordersApplyFilter)!!.performClick()
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 && box.visibility == View.GONE }
        assertEquals(listOf("SO-AU-1002"), codes())

        // Clearing the filter brings back all three orders.
        activity.findViewById<View>(R.id.ordersClearFilter)!!.performClick()
        waitUntil { list.adapter!!.itemCount == 3 }
    }

    @Test
    fun theFromDateKeepsTheLaterOrders() {
        waitUntil { list.adapter!!.itemCount == 3 }
        activity.findViewById<View>(R.id.ordersFilterButton)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.ordersFilterBox)!!.visibility == View.VISIBLE }

        val from = activity.findViewById<TextView>(R.id.ordersStartDate)!!
        from.performClick()
        // Clicking the start date opens a DatePickerDialog, which is taken here as the most
        // recently shown dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // With a from-date of 1 November 2026, two of the three orders remain, listed newest
        // first.
        picker.updateDate(2026, Calendar.NOVEMBER, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { from.text.isNotEmpty() }
        activity.findViewById<View>(R.id.ordersApplyFilter)!!.performClick()
        waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(listOf("SO-AU-1003", "SO-AU-1002"), codes())
    }

    @Test
    fun aRowOpensAndStartsItsReorder() {
        waitUntil { list.childCount == 3 }
        val row = list.getChildAt(0)
        row.performClick()
        // A tap expands the row in place by making its details section visible.
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.detailsLayout)!!.visibility == View.VISIBLE }

        val code = codes()[0]
        list.getChildAt(0).findViewById<View>(R.id.reorderButton)!!.performClick()
        // The reorder button starts ReorderActivity with the row's order code as the
        // sales_order_code extra; Robolectric records the start on the application instead of
        // launching the activity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReorderActivity::class.java.name, next.component?.className)
        assertEquals(code, next.getStringExtra("sales_order_code"))
    }
}
