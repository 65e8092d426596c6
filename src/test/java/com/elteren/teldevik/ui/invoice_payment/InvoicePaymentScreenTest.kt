package com.elteren.teldevik.ui.invoice_payment

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Paying one invoice by card starts from the balance and the account's last used card;
 * the stand-in declines card payments unless a test approves them, and an approved payment gives a
 * receipt.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicePaymentScreenTest : SignedInAtStandIn() {

    @Test
    fun aDeclinedCardPaymentIsReportedAndTheScreenStays() {
        val intent = InvoicePaymentActivity.createIntent(RuntimeEnvironment.getApplication(), "INV-AU-5002")
        val activity = Robolectric.buildActivity(InvoicePaymentActivity::class.java, intent).setup().get()

        // the amount starts as the invoice's balance once the invoice has loaded
        waitFor { activity.findViewById<EditText>(R.id.amount_input)?.takeIf { it.text.isNotEmpty() } }
        // Pay must be enabled once the amount is set, so the click reaches the payment call.
        val pay = activity.findViewById<Button>(R.id.pay_button)!!
        assertTrue(pay.isEnabled)
        pay.performClick()

        // The toast text is null until a toast is shown, so waitFor stops at the first one.
        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("The card payment was declined.", message)
        // After a decline the screen stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anApprovedCardPaymentGivesAReceiptAndClosesTheScreen() {
        // Set before the activity opens, so the payment below is approved.
        BackendStandIn.current().approveCardPayments(true)
        val intent = InvoicePaymentActivity.createIntent(RuntimeEnvironment.getApplication(), "INV-AU-5002")
        val activity = Robolectric.buildActivity(InvoicePaymentActivity::class.java, intent).setup().get()

        waitFor { activity.findViewById<EditText>(R.id.amount_input)?.takeIf { it.text.isNotEmpty() } }
        activity.findViewById<Button>(R.id.pay_button)!!.performClick()

        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        // Only the receipt's prefix is known, so the message is matched in part; the message is
        // also the failure text.
        assertTrue(message, message.contains("RCT-AU-"))
        // The activity sets RESULT_OK as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
