/*
 * Drives the multi-invoice payment screen inside HomeActivity under Robolectric, against
 * BackendStandIn. setUp opens HomeActivity with the meltaZoIntent and keeps the
 * MultiInvoicePaymentFragment's view in screen, which every helper searches. row lays the
 * RecyclerView out by hand so its rows exist as children. balance reads the invoice straight from
 * the service, so checks reflect the backend rather than the UI. Each test acts through clicks and
 * text entry, then checks a toast and the balance the backend reports; the approving tests switch
 * approveCardPayments on before anything is sent.
 */
package com.elteren.teldevik.ui.multi_invoice_payment

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.FileIntentUtils
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.apply_credits.ApplyCreditsActivity
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitFor
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/**
 * The app's link to the multi-invoice payment pays the selected invoices by card (declined
 * at the stand-in unless the test approves), refuses an amount over an invoice's balance, and with
 * credits opens the apply-credits screen for an invoice.
 */
@RunWith(RobolectricTestRunner::class)
class MultiInvoicePaymentTest : SignedInAtStandIn() {

    /**
     * Replaced by the slow-network test, together with screen, so the helpers always search the
     * latest fragment.
     */
    private lateinit var home: HomeActivity
    private lateinit var screen: View

    @Before
    fun setUp() {
        // Set up before the activity is built, so the provider is in place once the activity
        // starts.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, which lets the fragment
        // attach.
        home = Robolectric.buildActivity(HomeActivity::class.java, FileIntentUtils.meltaZoIntent(app)).setup().get()
        // The safe cast yields null while another destination is current or the view is not yet
        // created, so waitFor keeps retrying until the payment fragment's view exists.
        screen = waitFor { (SignedInHome.current(home) as? MultiInvoicePaymentFragment)?.view }
        // The home screen asks for the notification permission as it opens.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Depth-first search that collects every view with the id; a match is returned without
     * searching its own children.
     */
    private fun views(view: View, id: Int): List<View> = when {
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The row of [invoiceCode] in the list [listId], once the invoices have loaded. */
    private fun row(listId: Int, invoiceCode: String): View = waitFor {
        val list = screen.findViewById<RecyclerView>(listId)!!
        // Measuring with 0 (unspecified) and laying out at 1080 by 4000 binds enough rows as
        // children for the lookup, even though nothing draws the screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The row is the parent of the TextView that holds the invoice code; while no row matches,
        // the null result keeps waitFor retrying until the invoices load.
        views(list, R.id.status_text_2).firstOrNull { (it as TextView).text == invoiceCode }?.parent as? View
    }

    /**
     * Blocks on the first emission of the invoice history (arguments 50, 1, false, false); single
     * throws if the code is missing or appears twice, which fails the test.
     */
    private fun balance(invoiceCode: String) = NetworkRequest.service.getInvoiceHistory(50, 1, false, false)
        .blockingFirst().Result.InvoiceHistory.single { it.invoiceCode == invoiceCode }.balance

    private fun selectAndPay(invoiceCode: String) {
        val pay = screen.findViewById<TextView>(R.id.pay_button)!!
        // The label before any selection, so the wait below can tell when it changes to a total.
        val nothingSelected = pay.text.toString()
        row(R.id.use_credit_card_list, invoiceCode).findViewById<View>(R.id.check_box_2)!!.performClick()
        // The pay button shows the total once the selection has reached the state.
        waitFor { pay.takeIf { it.isEnabled && it.text.toString() != nothingSelected } }
        pay.performClick()
    }

    @Test
    fun aCardPaymentIsDeclinedAtTheStandIn() {
        selectAndPay("INV-AU-5001")

        // The balance is read only after the toast shows, so it confirms that the declined payment
        // left the invoice owing.
        assertEquals("The card payment was declined.", waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(balance("INV-AU-5001") > 0)
    }

    @Test
    fun anApprovedCardPaymentPaysTheSelectedInvoice() {
        // Set before any click, so the payment request is answered as approved.
        BackendStandIn.current().approveCardPayments(true)
        selectAndPay("INV-AU-5001")

        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        // The receipt number is expected inside the toast; passing the message as the assertion
        // text shows any other toast in the report.
        assertTrue(message, message.contains("RCT-AU-"))
        // 0.001 is the tolerance for the double comparison, and a full payment leaves nothing
        // owed.
        assertEquals(0.0, balance("INV-AU-5001"), 0.001)
    }

    @Test
    fun anAmountOverTheBalanceIsRefusedAndNothingIsSent() {
        BackendStandIn.current().approveCardPayments(true)
        // Compared at the end to show that nothing was paid.
        val before = balance("INV-AU-5001")
        row(R.id.use_credit_card_list, "INV-AU-5001").findViewById<View>(R.id.check_box_2)!!.performClick()
        // The field is found again through row on each try and taken only once it is enabled by
        // the tick.
        val amount = waitFor { row(R.id.use_credit_card_list, "INV-AU-5001").findViewById<EditText>(R.id.edit_text)!!.takeIf { it.isEnabled } }
        // 100 over the balance, e.g. a balance of 250.0 gives 350.0.
        amount.setText((before + 100).toString())
        // The done action is what triggers the check against the balance.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("The amount is more than the invoice balance.", waitFor { ShadowToast.getTextOfLatestToast() })

        // Clears the recorded toast, so the next wait matches only a toast raised by the pay
        // click.
        ShadowToast.reset()
        screen.findViewById<View>(R.id.pay_button)!!.performClick()
        assertEquals("The amount is more than the invoice balance.", waitFor { ShadowToast.getTextOfLatestToast() })
        // Unchanged although payments are approved, so no payment reached the backend.
        assertEquals(before, balance("INV-AU-5001"), 0.001)
    }

    /** The stand-in answers the invoices after more than half a second, as a slow mobile network does: they still show. */
    @Test
    fun invoicesAnsweredAfterHalfASecondStillShow() {
        val standIn = BackendStandIn.current()
        // Counts the access-log entries that contain invoicehistoryv3, so the thread can see when
        // the new screen asks for invoices.
        val asked = { standIn.accessLog().count { "invoicehistoryv3" in it } }
        val before = asked()
        val held = CountDownLatch(1)
        // While holding BackendStandIn's monitor, the thread polls up to 500 times at 10 ms (about
        // 5 s) for a new invoice request, then keeps the monitor 1000 ms more.
        thread {
            synchronized(standIn) {
                held.countDown()
                repeat(500) { if (asked() == before) Thread.sleep(10) }
                Thread.sleep(1000)
            }
        }
        // The activity is built only once the thread owns the monitor.
        held.await()
        home = Robolectric.buildActivity(HomeActivity::class.java, FileIntentUtils.meltaZoIntent(RuntimeEnvironment.getApplication())).setup().get()
        screen = waitFor { (SignedInHome.current(home) as? MultiInvoicePaymentFragment)?.view }
        // The row lookup is the whole assertion: it fails if the invoice never shows.
        row(R.id.use_credit_card_list, "INV-AU-5001")
    }

    @Test
    fun withCreditsAnInvoiceOpensTheApplyCreditsScreen() {
        screen.findViewById<View>(R.id.pay_by_credits)!!.performClick()
        row(R.id.use_credits_list, "INV-AU-5001").findViewById<View>(R.id.button)!!.performClick()

        // Robolectric records the started intent instead of launching it, so its component and
        // invoice_code extra can be checked.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ApplyCreditsActivity::class.java.name, started.component!!.className)
        assertEquals("INV-AU-5001", started.getStringExtra("invoice_code"))
    }
}
