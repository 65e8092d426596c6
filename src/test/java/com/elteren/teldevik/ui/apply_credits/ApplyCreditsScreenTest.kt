/*
 * Opens the apply-credits screen for one invoice and balance, waits for its credit note row, then
 * applies once with a note ticked and once with none. open() is shared by both tests. It returns
 * only once "CRN-AU-0001" is among the window's texts, so no tap lands on an empty list.
 */
package com.elteren.teldevik.ui.apply_credits

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.texts
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Credit notes are ticked against an invoice's balance and applied to it. */
@RunWith(RobolectricTestRunner::class)
class ApplyCreditsScreenTest : SignedInAtStandIn() {

    private fun open(): Activity {
        // 10.0 is the invoice balance handed to the screen; the "$10.00" the first test expects
        // follows from it.
        val intent = ApplyCreditsActivity.createIntent(RuntimeEnvironment.getApplication(), "INV-AU-5001", 10.0)
        val activity = Robolectric.buildActivity(ApplyCreditsActivity::class.java, intent).setup().get()
        // takeIf yields null until the note's code is among the texts, so the wait's result is
        // non-null only once the row has loaded.
        waitFor { texts(activity.window.decorView).takeIf { "CRN-AU-0001" in it } }
        return activity
    }

    @Test
    fun aTickedCreditNoteIsAppliedToTheInvoice() {
        val activity = open()

        activity.findViewById<CheckBox>(R.id.check_box)!!.performClick()
        // the note covers the invoice's balance of 10.00, so that is what it will use
        waitFor { texts(activity.window.decorView).takeIf { "$10.00" in it && "$0.00" in it } }
        activity.findViewById<Button>(R.id.action_button)!!.performClick()

        assertEquals("$10.00 of credits applied to invoice INV-AU-5001.", waitFor { ShadowToast.getTextOfLatestToast() })
        // RESULT_OK is the result the screen set for its caller after applying.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun applyingWithNothingTickedAsksForACreditNote() {
        val activity = open()

        activity.findViewById<Button>(R.id.action_button)!!.performClick()

        assertEquals("Select at least one credit note.", waitFor { ShadowToast.getTextOfLatestToast() })
        // With nothing ticked the screen stays open rather than finishing.
        assertFalse(activity.isFinishing)
    }
}
