/*
 * Builds a fresh LoginActivity, fills and submits its form through SignedInHome.submitLogInForm,
 * and checks the result. The result shows in the activity it starts, in UserSession's token, in
 * the backend's access log, or in the form's own inputs. submit must run first in each test,
 * because it sets the activity field the checks read.
 */
package com.elteren.teldevik.ui.log_in

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.FormBinding2
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in with e-mail and password through the form, and the form's checks on its fields. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest : StandInTest() {

    /**
     * submit assigns this, and later checks read the activity's started intents through it.
     */
    private lateinit var activity: LoginActivity

    private fun submit(email: String, password: String): FormBinding2 {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Returns the form binding, so a test can read the field errors from its inputs.
        return SignedInHome.submitLogInForm(activity, email, password)
    }

    /**
     * Collects every TextView's text in the tree depth-first, so an error message is found
     * wherever it sits among the inputs.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun aCustomerLogsInFromTheFormAndHomeOpens() {
        submit(SignedInHome.EMAIL, SignedInHome.PASSWORD)
        // The condition yields the class name only when it is HomeActivity's, and null otherwise,
        // so the wait lasts until home starts.
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className?.takeIf { it == HomeActivity::class.java.name } }
        assertNotNull(UserSession.getAuthToken())
    }

    @Test
    fun theLogInSendsItsCredentialsInTheBodyNotInTheAddress() {
        submit(SignedInHome.EMAIL, SignedInHome.PASSWORD)
        waitFor { UserSession.getAuthToken() }
        // Exactly one logged request may contain loginv2.
        val logIns = BackendStandIn.current().accessLog().filter { "loginv2" in it }
        assertEquals(1, logIns.size)
        // Neither of the two given strings may appear in that logged line; the line is also used
        // as the failure message.
        assertFalse(logIns.single(), "Wiring" in logIns.single() || "kiwi-sparks" in logIns.single())
    }

    @Test
    fun anEmptyEmailIsMarkedOnItsFieldAndNothingIsSent() {
        val form = submit("", "Sparky#2026")
        val app = RuntimeEnvironment.getApplication()
        // Waits until the empty-email message appears among the form's input texts.
        waitFor { texts(form.leftInputs).takeIf { app.getString(R.string.emptyEmail) in it } }
        // With the empty field marked, no log-in happened and no token was stored.
        assertEquals(null, UserSession.getAuthToken())
    }
}
