package com.elteren.teldevik.ui.settings

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.binding.CardSettingsBinding
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** ACCT-31: the settings menu's delete row asks first, then sends the account's deletion request. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private lateinit var url: String

    @Before
    fun setUp() {
        url = BackendStandIn.start()
        UserSession.setAuthToken(logIn()!!)
        UserSession.setSelectedCountry("Australia")
        // As after a log in: the shared service sends the new token from now on.
        NetworkRequest.invalidate()
        UserSession.setUserData(NetworkRequest.service.getAccountDetails().blockingFirst().Result)
        UserSession.setOrderOnly(false)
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

    private fun logIn(): String? {
        val login = URL(url + "AuthenticationService/voltexmobileapi/authentication/loginv2" +
                "?UserName=sam%40carter-electrical.example&Password=Sparky%232026").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        return ObjectMapper().readTree(login.inputStream).path("Result").path("access_token").asText().ifEmpty { null }
    }

    @Test
    fun theDeleteRowSendsTheRequestOnlyAfterItIsConfirmed() {
        // SettingsFragment is a Hilt fragment: it is shown inside the app's own HomeActivity.
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) != null }
        SignedInHome.navHost(activity).navController.navigate(R.id.settingsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is SettingsFragment }
        val fragment = SignedInHome.current(activity)!!
        CardSettingsBinding.bind(fragment.requireView()).tvDeleteAccount.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the account is kept until the user confirms", true, logIn() != null)

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInHome.waitFor { logIn() == null }
        SignedInHome.waitFor { ShadowDialog.getLatestDialog() !== confirm }
    }
}
