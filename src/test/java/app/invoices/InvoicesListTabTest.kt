package app.invoices

import backend.BackendStandIn
import com.elteren.teldevik.ui.invoice_details.logInAtStandIn
import com.elteren.teldevik.ui.invoice_details.openTab
import com.elteren.teldevik.ui.invoice_details.texts
import com.elteren.teldevik.ui.invoice_details.waitFor
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ACCT-16 / APP2-1: the invoices tab lists the account's invoices. */
@RunWith(RobolectricTestRunner::class)
class InvoicesListTabTest {

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        Hawk.deleteAll()
        logInAtStandIn(url)
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theTabListsTheInvoices() {
        val activity = openTab(InvoicesListFragment.newInstance())

        val shown = waitFor { texts(activity.window.decorView).takeIf { "INV-AU-5001" in it } }
        assertTrue(shown.toString(), "INV-AU-5002" in shown)
    }
}
