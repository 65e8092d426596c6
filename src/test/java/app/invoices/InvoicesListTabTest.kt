/*
 * Opens InvoicesListFragment for the signed-in account and waits for its invoice numbers to
 * render. It then finds a row by its number, expands it and taps its pay button, and checks that
 * the activity started next is InvoicePaymentActivity.
 */
package app.invoices

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_payment.InvoicePaymentActivity
import com.elteren.teldevik.ui.invoice_details.openTab
import com.elteren.teldevik.ui.invoice_details.texts
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invoices tab lists the account's invoices; an opened row's pay button opens the payment screen. */
@RunWith(RobolectricTestRunner::class)
class InvoicesListTabTest : SignedInAtStandIn() {

    @Test
    fun theTabListsTheInvoices() {
        val activity = openTab(InvoicesListFragment.newInstance())

        val shown = waitFor { texts(activity.window.decorView).takeIf { "INV-AU-5001" in it } }
        // The text dump is the assertion message, so a failure shows what was on screen.
        assertTrue(shown.toString(), "INV-AU-5002" in shown)
    }

    @Test
    fun payingFromAnOpenedRowOpensThePaymentScreen() {
        val activity = openTab(InvoicesListFragment.newInstance())
        waitFor { texts(activity.window.decorView).takeIf { "INV-AU-5002" in it } }

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The row is picked by its invoice number rather than its position, so list order does not
        // matter.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.date_text_5)?.text == "INV-AU-5002" }
        row.performClick()
        // Searches the rows again rather than reusing the row found above. The wait ends once that
        // invoice's card view is shown and its pay button is found.
        val pay = waitFor {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.date_text_5)?.text == "INV-AU-5002" && it.findViewById<View>(R.id.card_view)?.isShown == true }
                ?.findViewById<Button>(R.id.first_button_3)
        }
        // The button must be enabled for this invoice before the tap.
        assertTrue(pay.isEnabled)
        pay.performClick()

        // The payment screen's start is read from the activity's own shadow.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InvoicePaymentActivity::class.java.name, started.component!!.className)
    }
}
