/*
 * Turns the order-updates option off on the notification settings screen and checks that the
 * backend's stored preference and the checkbox both end up off.
 */
package com.elteren.teldevik.ui.notification_settings

import android.widget.CheckBox
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Turning a push notification type off on the settings screen saves it on the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsFragmentTest : SignedInHomeTest() {

    @Test
    fun turningOrderUpdatesOffIsSaved() {
        val activity = SignedInHome.open(R.id.notificationSettingsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is NotificationsSettingsFragment }
        // A lambda, so every read finds the checkbox again in the current fragment's view.
        val orderUpdates = { SignedInHome.current(activity)!!.requireView().findViewById<CheckBox>(R.id.option_five)!! }
        // The stored preferences start with every type on.
        SignedInHome.waitFor { orderUpdates().isChecked }

        orderUpdates().performClick()

        // asBoolean(true) counts a missing or non-boolean field as on, so the wait only ends once
        // the backend holds false.
        SignedInHome.waitFor { !preferences().path("OrderUpdates").asBoolean(true) }
        // The switch follows the view model's state, which changes once the server has answered.
        SignedInHome.waitFor { !orderUpdates().isChecked }
    }

    private fun preferences() = standInResult("AccountService/voltexmobileapi/account/account/viewnotificationpreference")
}
