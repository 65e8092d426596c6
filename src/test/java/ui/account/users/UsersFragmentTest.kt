/*
 * Shows UsersFragment in a bare FragmentActivity for the Australian account at the backend; before
 * each test the account details are fetched and stored in UserSession. The test finds the listed
 * users' rows by view id anywhere in the tree and removes the only other user through the
 * confirmation dialog. It then asks the backend directly for the account's users.
 */
package ui.account.users

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account's other users are listed, and one removed there leaves the account. */
@RunWith(RobolectricTestRunner::class)
class UsersFragmentTest : SignedInAtStandIn(country = "Australia") {

    /** As after a log in: the account is stored. */
    @Before
    fun storeAccount() = UserSession.setUserData(NetworkRequest.service.getAccountDetails().blockingFirst().Result)

    /**
     * Collects every view with the given id in the subtree, including those inside list rows; a
     * matching view's own children are not searched.
     */
    private fun views(view: View, id: Int): List<View> = when {
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun accountUsers() = standInResult("AccountService/voltexmobileapi/account/user", token = token).map { it.path("Username").asText() }

    @Test
    fun theOtherUserIsListedAndRemovingItTakesItOffTheAccount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UsersFragment.newInstance()).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)!!

        // takeIf gives null until at least one remove control exists.
        waitFor { views(root, R.id.tv_remove).takeIf { it.isNotEmpty() } }
        // The signed-in user's own row is filtered out, leaving the other user.
        assertEquals(listOf("alex@carter-electrical.example"), views(root, R.id.user_email_text).map { (it as TextView).text.toString() }
            .filter { it != "sam@carter-electrical.example" })

        views(root, R.id.tv_remove).single().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()

        // Here the result is null until no remove control is left.
        waitFor { views(root, R.id.tv_remove).takeIf { it.isEmpty() } }
        assertEquals(listOf("sam@carter-electrical.example"), accountUsers())
    }
}
