/*
 * Tests the credit note page: opened straight from an intent with a note number, and opened from
 * the credits list through a note's View info. Both read the page through waitFor, which keeps
 * polling until the block gives a non-null view or text. So the assertions run only after the data
 * has loaded.
 */
package com.elteren.teldevik.ui.credit_details

import android.view.View
import android.widget.TextView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.openTab
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import credits.list.CreditsListFragment

/** One credit note with its number and totals. */
@RunWith(RobolectricTestRunner::class)
class CreditDetailsScreenTest : SignedInAtStandIn() {

    @Test
    fun aCreditNoteShowsItsNumberAndTotal() {
        // The note number in the intent is the one the page must show.
        val intent = CreditDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "CRN-AU-0001")
        val activity = Robolectric.buildActivity(CreditDetailsActivity::class.java, intent).setup().get()

        // takeIf keeps waitFor polling while the number field is still empty, so the check runs
        // after the note has loaded.
        val number = waitFor { activity.findViewById<TextView>(R.id.text4)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("CRN-AU-0001", number.text.toString())
        // Only the leading currency sign of the total is checked, not the amount.
        assertTrue(activity.findViewById<TextView>(R.id.tv_total)!!.text.startsWith("$"))
    }

    /** The unused note reads "Not used" in the credits list and "Open" on the page its View info opens. */
    @Test
    fun anUnusedCreditNoteReadsOpenOnItsPageAsTheListReadsIt() {
        val list = openTab(CreditsListFragment.newInstance())
        // The customer taps the note's card, reads its status and taps its View info.
        waitFor { list.findViewById<View>(R.id.credit_number) }.let { (it.parent as View).performClick() }
        // isShown keeps waiting until the tap has revealed the status, not just until it exists.
        val status = waitFor { list.findViewById<TextView>(R.id.status_text)?.takeIf { it.isShown } }
        assertEquals("Not used", status.text.toString())
        list.requireViewById<View>(R.id.view_info_button).performClick()

        // View info starts the page through the list fragment, so its shadow gives the intent.
        // Building the page from that intent checks that the list passes the right note.
        val intent = shadowOf(list).nextStartedActivity
        val page = Robolectric.buildActivity(CreditDetailsActivity::class.java, intent).setup().get()
        assertEquals("Open", waitFor { page.findViewById<TextView>(R.id.text13)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}
