/*
 * Tests each settings page by adding its fragment to a plain FragmentActivity, typing into its
 * fields, pressing save, and checking the effect on the backend the base class points the app at.
 * storeAccount loads the account details into UserSession before each test, and the pages start
 * from that account. Effects are checked from outside the screens. logIn tries to open a session
 * with a given password and gives null once that password is refused. account() reads the stored
 * account as JSON. idle() runs the main looper many times with short sleeps, so work on other
 * threads can post its results back and have them run.
 */
package com.elteren.teldevik.ui.settings

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.ChangePasswordFragmentBinding
import app.binding.PaymentFormBinding
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import com.elteren.teldevik.ui.invoice_details.standInSession
import com.elteren.teldevik.ui.settings.business_details.BusinessDetailsFragment
import com.elteren.teldevik.ui.settings.change_password.ChangePasswordFragment
import com.elteren.teldevik.ui.settings.contact_details.ContactDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account settings pages save what is typed to the account. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : SignedInAtStandIn(country = "Australia") {

    /** The settings pages start from the account stored at log in. */
    @Before
    fun storeAccount() = UserSession.setUserData(NetworkRequest.service.getAccountDetails().blockingFirst().Result)

    private fun logIn(password: String) = standInSession(url, password = password)

    /**
     * Reads the account record the backend holds, so the checks see what was saved rather than
     * what the screen shows.
     */
    private fun account() = standInResult("AccountService/voltexmobileapi/account/accountv2")

    /**
     * Thirty rounds of idling with 10 ms sleeps allow about 300 ms for background work. Each round
     * runs whatever that work has posted to the main looper.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // android.R.id.content is the activity's own content root, so no layout is needed.
        // commitNow attaches the fragment before idle() runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    @Test
    fun changePasswordSavesTheNewPassword() {
        val b = ChangePasswordFragmentBinding.bind(show(ChangePasswordFragment()))
        b.etCurrentPassword.setText("Sparky#2026")
        b.etNewPassword.setText("Volts#20261")
        b.etConfirmPassword.setText("Volts#20261")
        // Idling after typing lets any work the text changes posted run before save is pressed.
        idle()
        b.btnSave.performClick()

        // Success is seen on the backend: the new password opens a session, and the old one then
        // gives null.
        SignedInHome.waitFor { logIn("Volts#20261") != null }
        assertEquals(null, logIn("Sparky#2026"))
    }

    @Test
    fun changePasswordSendsNothingWhenTheNewPasswordsDiffer() {
        val b = ChangePasswordFragmentBinding.bind(show(ChangePasswordFragment()))
        b.etCurrentPassword.setText("Sparky#2026")
        b.etNewPassword.setText("Volts#20261")
        // The confirmation differs from the new password only in its last character, which is
        // enough for the page to refuse it.
        b.etConfirmPassword.setText("Volts#20262")
        idle()
        b.btnSave.performClick()
        idle()
        // The toast may appear after the looper rounds, so the test waits for one before reading
        // its text.
        SignedInHome.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("The new passwords do not match.", ShadowToast.getTextOfLatestToast())
        // The old password still opens a session, which shows that no change reached the backend.
        assertTrue(logIn("Sparky#2026") != null)
    }

    @Test
    fun contactDetailsSaveTheNewName() {
        val b = PaymentFormBinding.bind(show(ContactDetailsFragment()))
        b.nameEditText.setText("Samantha Carter")
        b.phoneEditText.setText("0412345678")
        idle()
        b.submitButton.performClick()

        // The typed full name is checked by its first word, which the backend keeps as FirstName.
        SignedInHome.waitFor { account().path("FirstName").asText() == "Samantha" }
        // The app stores the account it fetches again after the update: that answer comes after
        // the stand-in has the new name, so wait for it too.
        SignedInHome.waitFor { UserSession.getUserData().FirstName == "Samantha" }
    }

    @Test
    fun businessDetailsSaveTheBusinessNameAndPoRule() {
        val root = show(BusinessDetailsFragment())
        // The page fills its fields from the account after it opens. Waiting until the name field
        // has text keeps that fill from overwriting what the test types next.
        SignedInHome.waitFor { root.findViewById<EditText>(R.id.et_business_name)!!.text.isNotEmpty() }
        root.findViewById<EditText>(R.id.et_business_name)!!.setText("Carter Electrical Group")
        root.findViewById<EditText>(R.id.et_business_phone)!!.setText("0412345678")
        // performClick toggles the box, and the check below expects RequiredPO to be true after
        // the save.
        root.findViewById<CheckBox>(R.id.cb_orders_require_po)!!.performClick()
        idle()
        root.findViewById<View>(R.id.btn_save)!!.performClick()

        SignedInHome.waitFor { account().path("BusinessName").asText() == "Carter Electrical Group" }
        assertTrue(account().path("RequiredPO").asBoolean())
        // The customer stays signed in, and the account kept on the device is the saved one.
        SignedInHome.waitFor { UserSession.getUserData()?.BusinessName == "Carter Electrical Group" }
        // token is the session set up by the base class. Its being unchanged shows the save kept
        // the customer signed in.
        assertEquals(token, UserSession.getAuthToken())
    }
}
