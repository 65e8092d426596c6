/*
 * Opens CreditsListFragment as a tab for the signed-in account. It then checks that a credit note
 * number and a dollar amount show on screen.
 */
package credits.list

import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.openTab
import com.elteren.teldevik.ui.invoice_details.texts
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credits tab lists the account's credit notes. */
@RunWith(RobolectricTestRunner::class)
class CreditsListTabTest : SignedInAtStandIn() {

    @Test
    fun theTabListsTheCreditNotes() {
        val activity = openTab(CreditsListFragment.newInstance())

        // waitFor returns the screen's texts once CRN-AU-0001 is among them. The assertion message
        // prints all of them if no amount is found.
        val shown = waitFor { texts(activity.window.decorView).takeIf { "CRN-AU-0001" in it } }
        assertTrue(shown.toString(), shown.any { it.startsWith("$") })
    }
}
