package com.elteren.teldevik.ui.address_book

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.logInAtStandIn
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** ACCT-25: "set as default" on a delivery address makes it the account's default (it used to open the edit screen). */
@RunWith(RobolectricTestRunner::class)
class AddressBookFragmentTest {

    private lateinit var url: String

    @Before
    fun setUp() {
        url = BackendStandIn.start()
        logInAtStandIn(url)
        UserSession.setSelectedCountry("Australia")
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    companion object {
        /** Started before the app is created, which reads the stand-in's URL when it starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private fun visible(view: View, id: Int): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { visible(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun defaultShipTo(): String {
        val list = URL(url + "AccountService/voltexmobileapi/account/address/shiptov2").openConnection() as HttpURLConnection
        list.setRequestProperty("Authorization", "Bearer " + UserSession.getAuthToken())
        return ObjectMapper().readTree(list.inputStream).path("Result").single { it.path("IsDefault").asBoolean() }.path("ShipToCode").asText()
    }

    @Test
    fun setAsDefaultMakesTheAddressTheDefault() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AddressBookFragment.newInstance()).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)!!

        SignedInHome.waitFor { visible(root, R.id.time_text).isNotEmpty() }
        visible(root, R.id.time_text).single().performClick()

        SignedInHome.waitFor { defaultShipTo() == "SHIP-AU-0002" }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("SHIP-AU-0002", defaultShipTo())
    }
}
