/*
 * Opens CardsActivity for a signed-in account, finds the card rows by walking the list's view
 * tree, removes the one saved card through its confirm dialog and then asks the server's card list
 * to show it is gone. The helper rowsWith is the only way the test reads rows, so rows count only
 * once the recycler has laid them out.
 */
package com.elteren.teldevik.ui.credit_cards

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ToolbarListBinding
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account's saved cards are listed, and a card removed there leaves the account. */
@RunWith(RobolectricTestRunner::class)
class CardsActivityTest : SignedInAtStandIn(country = "Australia") {

    /**
     * Depth-first walk that returns every view with the id, the start view included, so it finds
     * matching views inside every row of a list.
     */
    private fun rowsWith(view: View, id: Int): List<View> = when {
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rowsWith(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Counts the cards the server now holds for the account, independent of what the screen shows.
     */
    private fun savedCards() = standInResult("AccountService/voltexmobileapi/account/card").size()

    @Test
    fun theSavedCardIsListedAndRemovingItTakesItOffTheAccount() {
        // A plain activity is set up only to serve as the context createAddIntent needs.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(CardsActivity::class.java, CardsActivity.createAddIntent(caller)).setup().get()
        // The list is reached through the fragment placed in contentView, bound with
        // ToolbarListBinding.
        val list = ToolbarListBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.contentView)!!.requireView()).recyclerView

        SignedInHome.waitFor { rowsWith(list, R.id.cardNumberText).isNotEmpty() }
        // The screen loads the cards twice (its view model and its view each ask); a removal before the later load
        // has come back is undone by it, so the customer takes a moment first.
        val settled = System.currentTimeMillis() + 500
        SignedInHome.waitFor { System.currentTimeMillis() > settled }
        // Only the last four digits are shown; the rest are masked.
        assertEquals(listOf("••••••••••••4242"), rowsWith(list, R.id.cardNumberText).map { (it as TextView).text.toString() })

        // single() also fails the test if more or fewer than one remove button is present.
        rowsWith(list, R.id.removeButton).single().performClick()
        // The removal only goes ahead once the dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()

        SignedInHome.waitFor { rowsWith(list, R.id.cardNumberText).isEmpty() }
        assertEquals(0, savedCards())
    }
}
