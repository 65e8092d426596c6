package com.elteren.teldevik.ui.notification_settings

import android.widget.CheckBox
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.fasterxml.jackson.databind.ObjectMapper
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Turning a push notification type off on the settings screen saves it on the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsFragmentTest {
    private lateinit var url: String

    @Before
    fun setUp() {
        url = BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun turningOrderUpdatesOffIsSaved() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) != null }
        SignedInHome.navHost(activity).navController.navigate(R.id.notificationSettingsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is NotificationsSettingsFragment }
        val orderUpdates = { SignedInHome.current(activity)!!.requireView().findViewById<CheckBox>(R.id.option_five)!! }
        // The stored preferences start with every type on.
        SignedInHome.waitFor { orderUpdates().isChecked }

        orderUpdates().performClick()

        SignedInHome.waitFor { !preferences().path("OrderUpdates").asBoolean(true) }
        // The switch follows the view model's state, which changes once the server has answered.
        SignedInHome.waitFor { !orderUpdates().isChecked }
    }

    private fun preferences() = (URL(url + "AccountService/voltexmobileapi/account/account/viewnotificationpreference")
        .openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer " + UserSession.getAuthToken())
        ObjectMapper().readTree(inputStream).path("Result")
    }
}
