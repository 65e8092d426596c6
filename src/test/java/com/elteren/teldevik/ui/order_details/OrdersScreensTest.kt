/*
 * Opens the order, tracking, invoice and received-items activities directly from their intents as
 * an Australian customer at BackendStandIn, and follows their buttons to the next screen. Each
 * screen is built with Robolectric's setup, then waitUntil polls its views until the backend's
 * data is bound. The intents the buttons start are caught through the application shadow and are
 * either checked or opened in turn. tracking serves two tests that reach SO-AU-1002's timeline
 * from different screens, and the cancel-order test switches a remote config flag on and resets it
 * in finally.
 */
package com.elteren.teldevik.ui.order_details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.RemoteConfigFlags
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitUntil
import com.elteren.teldevik.ui.order_tracking.OrderTrackingActivity
import com.elteren.teldevik.ui.received_items.ReceivedItemsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The order screens against the backend stand-in, signed in as the seed customer: one order's
 * details and its invoice button, the tracking timeline with marking an order received, and
 * marking an invoice's items received.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersScreensTest : SignedInAtStandIn(country = "Australia") {

    /**
     * Builds the activity with the given intent and takes it through create, start and resume.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Text of a TextView by id; throws if the view is missing.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Opens the tracking screen [intent] starts and waits for SO-AU-1002's timeline, shipped by the stand-in's courier. */
    private fun tracking(intent: Intent): OrderTrackingActivity {
        val tracking = open(OrderTrackingActivity::class.java, intent)
        // The order number appears once the timeline has loaded, so waiting on it waits for the
        // data.
        waitUntil { tracking.text(R.id.tvOrderNumber) == "SO-AU-1002" }
        // The courier name comes from BackendStandIn's data for this order.
        assertEquals("Teldevik Freight", tracking.text(R.id.tvOnItsWayCourier))
        return tracking
    }

    @Test
    fun anOrdersDetailsShowItsLinesAndOpenItsInvoice() {
        val app = RuntimeEnvironment.getApplication()
        val details = open(OrderDetailsActivity::class.java, OrderDetailsActivity.createIntent(app, "SO-AU-1001"))
        waitUntil { details.text(R.id.txtOrderId) == "SO-AU-1001" }
        assertTrue(details.text(R.id.txtAddress).contains("12 Spark Street"))
        // Waits until the RecyclerView has bound both lines of SO-AU-1001.
        waitUntil { details.findViewById<RecyclerView>(R.id.rvItems)!!.childCount == 2 }

        details.findViewById<View>(R.id.btnViewInvoice)!!.performClick()
        lateinit var next: Intent
        // Polls until a started intent appears and keeps it, since the button may start the
        // activity only after a load.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(InvoiceDetailsActivity::class.java.name, next.component?.className)
        // The invoice for SO-AU-1001 is INV-AU-5001, passed in the invoice_code extra.
        assertEquals("INV-AU-5001", next.getStringExtra("invoice_code"))
    }

    @Test
    fun anOrdersBundleLineFoldsAndOpensItsParts() {
        val details = open(OrderDetailsActivity::class.java, OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "SO-AU-1003"))
        val lines = details.findViewById<RecyclerView>(R.id.rvItems)!!
        waitUntil { lines.childCount == 2 }
        // The lambdas find the bundle row and its parts list again on each call, since rebinding
        // after a click can replace the views.
        val bundle = { (0 until lines.childCount).map { lines.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvItemName)!!.text == "Installer starter pack" } }
        val parts = { bundle().findViewById<RecyclerView>(R.id.rvBundleComponents)!! }
        // The parts start out shown, three of them, and the third is checked by name.
        waitUntil { parts().isShown && parts().childCount == 3 }
        assertEquals("Voltage tester pen", parts().getChildAt(2).findViewById<TextView>(R.id.tvComponentName)!!.text.toString())

        // The first click folds the parts away and the second shows them again.
        bundle().performClick()
        waitUntil { !parts().isShown }
        bundle().performClick()
        waitUntil { parts().isShown }
    }

    @Test
    fun keepingAnOrderAtTheCancelQuestionStaysOnItsDetails() {
        // The flag is switched on before the config is activated and the activity built, so the
        // cancel option appears.
        RemoteConfigFlags.switchOn("feature_android_cancel_order")
        try {
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            val details = open(OrderDetailsActivity::class.java, OrderDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "SO-AU-1003"))
            val cancel = details.findViewById<View>(R.id.tvCancelOrder)!!
            waitUntil { cancel.isShown }
            cancel.performClick()
            // The dialog's cancel_button keeps the order: the dialog closes and the details
            // activity does not finish.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button)!!.performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(details.isFinishing)
        } finally {
            // Runs even if an assertion fails, so later tests start from default flags.
            RemoteConfigFlags.reset()
        }
    }

    @Test
    fun anInvoiceOpensItsOrdersTracking() {
        val app = RuntimeEnvironment.getApplication()
        val invoice = open(InvoiceDetailsActivity::class.java, InvoiceDetailsActivity.createIntent(app, "INV-AU-5002"))
        // Here order_no_text shows the invoice code, and its change marks the invoice as loaded.
        waitUntil { invoice.text(R.id.order_no_text) == "INV-AU-5002" }
        invoice.findViewById<View>(R.id.track_order_button)!!.performClick()
        // The intent is taken right after the click, with no wait for it to appear.
        tracking(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aDispatchedOrdersTrackingIsMarkedReceived() {
        val app = RuntimeEnvironment.getApplication()
        val details = open(OrderDetailsActivity::class.java, OrderDetailsActivity.createIntent(app, "SO-AU-1002"))
        waitUntil { details.text(R.id.txtOrderId) == "SO-AU-1002" }
        details.findViewById<View>(R.id.btnViewTracking)!!.performClick()
        val trackingIntent = shadowOf(app).nextStartedActivity
        assertEquals(OrderTrackingActivity::class.java.name, trackingIntent.component?.className)

        val tracking = tracking(trackingIntent)
        // The delivery action shows before the order is marked received; after confirming, the
        // title switches to the delivered text and the button is gone.
        assertEquals(View.VISIBLE, tracking.findViewById<View>(R.id.btnDeliveryAction)!!.visibility)

        tracking.findViewById<View>(R.id.btnDeliveryAction)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        val delivered = tracking.getString(R.string.delivered_block_title)
        waitUntil { tracking.text(R.id.tvDeliveryTitle) == delivered }
        assertEquals(View.GONE, tracking.findViewById<View>(R.id.btnDeliveryAction)!!.visibility)
    }

    @Test
    fun anInvoicesItemIsMarkedReceived() {
        val app = RuntimeEnvironment.getApplication()
        val invoice = open(InvoiceDetailsActivity::class.java, InvoiceDetailsActivity.createIntent(app, "INV-AU-5001"))
        waitUntil { invoice.text(R.id.order_no_text) == "INV-AU-5001" }
        // On this screen refresh_button starts ReceivedItemsActivity.
        invoice.findViewById<View>(R.id.refresh_button)!!.performClick()
        lateinit var next: Intent
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ReceivedItemsActivity::class.java.name, next.component?.className)

        // Robolectric does not launch the captured intent, so the screen is opened from it here.
        val screen = open(ReceivedItemsActivity::class.java, next)
        val list = screen.findViewById<RecyclerView>(R.id.rvAdvList)!!
        waitUntil { list.childCount == 2 }

        list.getChildAt(0).performClick()
        // Clicking the first of two rows ticks it; the label awaited is received_items_label_two
        // formatted with 1 and 2, one item of two received.
        waitUntil { screen.text(R.id.tvMockupLabel3) == screen.getString(R.string.received_items_label_two, 1, 2) }
        assertTrue(list.getChildAt(0).findViewById<CheckBox>(R.id.check_box_3)!!.isChecked)
    }
}
