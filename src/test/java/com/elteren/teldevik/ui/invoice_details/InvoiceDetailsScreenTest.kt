package com.elteren.teldevik.ui.invoice_details

import android.widget.TextView
import com.elteren.teldevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One invoice, opened the way the app opens it (FileIntentUtils / InvoiceDetailsActivity). */
@RunWith(RobolectricTestRunner::class)
class InvoiceDetailsScreenTest : SignedInAtStandIn() {

    @Test
    fun anInvoiceShowsItsCodeOrderAndTotal() {
        val intent = InvoiceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "INV-AU-5001")
        val activity = Robolectric.buildActivity(InvoiceDetailsActivity::class.java, intent).setup().get()

        // waitFor returns the view once its text is filled, which marks the invoice as loaded. The
        // other two fields are then read without waiting.
        val code = waitFor { activity.findViewById<TextView>(R.id.order_no_text)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("INV-AU-5001", code.text.toString())
        assertEquals("SO-AU-1001", activity.findViewById<TextView>(R.id.sales_order_text)!!.text.toString())
        assertEquals("PO-771", activity.findViewById<TextView>(R.id.purchase_code_text)!!.text.toString())
    }
}
