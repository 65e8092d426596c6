/*
 * Runs the address book fragment in a bare activity and taps the control on the single visible row
 * carrying R.id.time_text. It then reads the default delivery address from the backend's own
 * response until it changes. visible() finds views by walking only the hierarchy that is shown.
 * defaultShipTo() reads the server's default, so the final checks do not depend on what the screen
 * displays.
 */
package com.elteren.teldevik.ui.address_book

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Set as default" on a delivery address makes it the account's default (it used to open the edit screen). */
@RunWith(RobolectricTestRunner::class)
class AddressBookFragmentTest : SignedInAtStandIn(country = "Australia") {

    /**
     * Searches depth-first. A view that is not VISIBLE ends the search below it, so a matching id
     * inside a hidden parent is never returned. A match returns itself without its own children
     * being searched.
     */
    private fun visible(view: View, id: Int): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { visible(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * single() throws unless exactly one address is flagged IsDefault, so a response with two
     * defaults or none fails the test.
     */
    private fun defaultShipTo() =
        standInResult("AccountService/voltexmobileapi/account/address/shiptov2").single { it.path("IsDefault").asBoolean() }.path("ShipToCode").asText()

    @Test
    fun setAsDefaultMakesTheAddressTheDefault() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AddressBookFragment.newInstance()).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)!!

        SignedInHome.waitFor { visible(root, R.id.time_text).isNotEmpty() }
        visible(root, R.id.time_text).single().performClick()

        SignedInHome.waitFor { defaultShipTo() == "SHIP-AU-0002" }
        // Null means the tap started no other activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("SHIP-AU-0002", defaultShipTo())
    }
}
