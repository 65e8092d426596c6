/*
 * Opens the settings screen in the real home shell and taps the delete row. A fresh log-in attempt
 * then shows the account still accepts sessions while the confirmation is only shown. After the
 * dialog's positive button is pressed, the account stops accepting sessions. storeAccount first
 * puts the account details into UserSession, as the other settings tests do.
 */
package com.elteren.teldevik.ui.settings

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.binding.CardSettingsBinding
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInSession
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings menu's delete row asks first, then sends the account's deletion request. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : SignedInAtStandIn(country = "Australia") {

    @Before
    fun storeAccount() = UserSession.setUserData(NetworkRequest.service.getAccountDetails().blockingFirst().Result)

    private fun logIn() = standInSession(url)

    @Test
    fun theDeleteRowSendsTheRequestOnlyAfterItIsConfirmed() {
        // SettingsFragment is a Hilt fragment: it is shown inside the app's own HomeActivity.
        val activity = SignedInHome.open(R.id.settingsFragment)
        // The settings screen appears after navigation, so the test waits before binding to its
        // view.
        SignedInHome.waitFor { SignedInHome.current(activity) is SettingsFragment }
        val fragment = SignedInHome.current(activity)!!
        CardSettingsBinding.bind(fragment.requireView()).tvDeleteAccount.performClick()
        // The row's click shows the dialog, so the latest dialog is the confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets anything the click posted run, so a working log-in here means no
        // deletion was sent.
        assertEquals("the account is kept until the user confirms", true, logIn() != null)

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is seen as log-in attempts returning null. The next wait then sees the
        // confirmation replaced by a later dialog.
        SignedInHome.waitFor { logIn() == null }
        SignedInHome.waitFor { ShadowDialog.getLatestDialog() !== confirm }
    }
}
