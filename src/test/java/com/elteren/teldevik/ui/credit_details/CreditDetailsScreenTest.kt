package com.elteren.teldevik.ui.credit_details

import android.widget.TextView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ACCT-22: one credit note with its number and totals. */
@RunWith(RobolectricTestRunner::class)
class CreditDetailsScreenTest : SignedInAtStandIn() {

    @Test
    fun aCreditNoteShowsItsNumberAndTotal() {
        val intent = CreditDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "CRN-AU-0001")
        val activity = Robolectric.buildActivity(CreditDetailsActivity::class.java, intent).setup().get()

        val number = waitFor { activity.findViewById<TextView>(R.id.text4)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("CRN-AU-0001", number.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_total)!!.text.startsWith("$"))
    }
}
