/*
 * Opens one receipt screen with and without a stored session. With a login it shows the receipt's
 * number, payment method and card digits; without one the activity finishes.
 */
package com.elteren.teldevik.ui.receipt_details

import android.widget.TextView
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.invoice_details.logInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitFor
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One receipt, opened through ReceiptDetailsActivity as FileIntentUtils does. */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailsScreenTest : StandInTest() {

    @Before
    fun setUp() {
        // Clears everything Hawk stored, so no session from an earlier test is left; the closing
        // test depends on this.
        Hawk.deleteAll()
    }

    private fun open() = Robolectric.buildActivity(
        ReceiptDetailsActivity::class.java,
        ReceiptDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "RCT-AU-0001")
    ).setup().get()

    @Test
    fun aReceiptShowsItsNumberPaymentAndInvoices() {
        // Signs in first; url comes from StandInTest.
        logInAtStandIn(url)
        val activity = open()

        // waitFor returns the first non-null value, here the number view once its text is
        // non-empty, which is then read below.
        val number = waitFor { activity.findViewById<TextView>(R.id.receipt_number_text)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("RCT-AU-0001", number.text.toString())
        assertEquals("Credit Card", activity.findViewById<TextView>(R.id.payment_method_text)!!.text.toString())
        // the card's last four digits
        assertEquals(activity.getString(R.string.cheque_number, "4242"), activity.findViewById<TextView>(R.id.cheque_number_text)!!.text.toString())
    }

    @Test
    fun withoutASessionTheScreenCloses() {
        val activity = open()

        // With no session the activity finishes itself, and the wait ends once it is finishing.
        waitFor { activity.takeIf { it.isFinishing } }
        assertTrue(activity.isFinishing)
    }
}
