/*
 * Opens BillingListFragment for the signed-in account and waits for a known receipt number to
 * render. It then expands the first row, taps that row's view button, and checks that the next
 * activity started is ReceiptDetailsActivity.
 */
package app.billing.receipts

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.openTab
import com.elteren.teldevik.ui.invoice_details.texts
import com.elteren.teldevik.ui.invoice_details.waitFor
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The receipts tab lists the account's receipts and opens one. */
@RunWith(RobolectricTestRunner::class)
class BillingListTabTest : SignedInAtStandIn() {

    @Test
    fun theTabListsReceiptsAndOpensOne() {
        val activity = openTab(BillingListFragment.newInstance())
        // The list fills asynchronously, so the test waits until the receipt number appears among
        // the window's texts.
        waitFor { texts(activity.window.decorView).takeIf { "RCT-AU-0001" in it } }

        // a row opens on a tap, and its "view" button opens the receipt
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.getChildAt(0).performClick()
        // The view button is only found once the tap has expanded the row and the button is shown.
        val view = waitFor { list.getChildAt(0).findViewById<View>(R.id.view_receipt_button)?.takeIf { it.isShown } }
        view.performClick()
        // The start is read from the application's shadow rather than the activity's.
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReceiptDetailsActivity::class.java.name, started.component!!.className)
    }
}
