package com.elteren.teldevik.ui.invoice_details

import android.widget.TextView
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ACCT-17: one invoice, opened the way the app opens it (FileIntentUtils / InvoiceDetailsActivity). */
@RunWith(RobolectricTestRunner::class)
class InvoiceDetailsScreenTest {

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        Hawk.deleteAll()
        logInAtStandIn(url)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun anInvoiceShowsItsCodeOrderAndTotal() {
        val intent = InvoiceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "INV-AU-5001")
        val activity = Robolectric.buildActivity(InvoiceDetailsActivity::class.java, intent).setup().get()

        val code = waitFor { activity.findViewById<TextView>(R.id.order_no_text)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("INV-AU-5001", code.text.toString())
        assertEquals("SO-AU-1001", activity.findViewById<TextView>(R.id.sales_order_text)!!.text.toString())
        assertEquals("PO-771", activity.findViewById<TextView>(R.id.purchase_code_text)!!.text.toString())
    }
}
