/*
 * Opens `ReorderActivity` for a past order and waits for its two lines. It then taps the footer to
 * reorder and confirms in the dialog. Finally it polls the cart count the backend reports for the
 * signed-in token. The cart starts with one kind of item, so the two reordered lines bring the
 * count to three.
 */
package com.elteren.teldevik.ui.account.reorder

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Reordering a past order against the backend stand-in, signed in as the seed customer (one item
 * in the cart): the order's lines are listed, and the confirmed reorder puts them in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ReorderScreenTest : SignedInAtStandIn(country = "Australia") {

    /** Kinds of items in the signed-in customer's cart, as the stand-in counts them. */
    private fun cartCount() = standInResult("CartService/voltexmobileapi/cart/cartcount", token = token).asInt()

    @Test
    fun aConfirmedReorderPutsTheOrdersLinesInTheCart() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ReorderActivity::class.java, ReorderActivity.createIntent(app, true, "SO-AU-1002"))
            .setup().get()
        val lines = screen.findViewById<RecyclerView>(R.id.nested_list)!!
        // Both lines must be loaded before the cart is counted and the reorder is started.
        waitUntil { lines.adapter?.itemCount == 2 }
        // The count is taken before reordering, so the later 3 is known to come from the reorder.
        assertEquals(1, cartCount())

        screen.findViewById<View>(R.id.footer_text)!!.performClick()
        // No wait is used here: the dialog must already be showing once the footer click returns.
        val confirm = ShadowDialog.getLatestDialog() as Dialog
        confirm.findViewById<View>(R.id.positiveButton)!!.performClick()
        // One item already in the cart plus the order's two lines gives 3.
        waitUntil { cartCount() == 3 }
    }
}
