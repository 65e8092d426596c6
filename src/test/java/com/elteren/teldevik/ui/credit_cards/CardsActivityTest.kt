package com.elteren.teldevik.ui.credit_cards

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ToolbarListBinding
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.logInAtStandIn
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** ACCT-27: the account's saved cards are listed, and a card removed there leaves the account. */
@RunWith(RobolectricTestRunner::class)
class CardsActivityTest {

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

    private fun rowsWith(view: View, id: Int): List<View> = when {
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rowsWith(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun savedCards(): Int {
        val list = URL(url + "AccountService/voltexmobileapi/account/card").openConnection() as HttpURLConnection
        list.setRequestProperty("Authorization", "Bearer " + UserSession.getAuthToken())
        return ObjectMapper().readTree(list.inputStream).path("Result").size()
    }

    @Test
    fun theSavedCardIsListedAndRemovingItTakesItOffTheAccount() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(CardsActivity::class.java, CardsActivity.createAddIntent(caller)).setup().get()
        val list = ToolbarListBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.contentView)!!.requireView()).recyclerView

        SignedInHome.waitFor { rowsWith(list, R.id.cardNumberText).isNotEmpty() }
        assertEquals(listOf("••••-••••-••••-4242"), rowsWith(list, R.id.cardNumberText).map { (it as TextView).text.toString() })

        rowsWith(list, R.id.removeButton).single().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()

        SignedInHome.waitFor { rowsWith(list, R.id.cardNumberText).isEmpty() }
        assertEquals(0, savedCards())
    }
}
