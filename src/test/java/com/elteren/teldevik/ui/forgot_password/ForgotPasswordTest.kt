/*
 * Tests the forgot-password screen against the server: submit opens the activity, types an e-mail
 * into its form and sends it, and the tests then wait on the activity's finishing flag or a toast.
 * A known address closes the screen with the server's message, and an unknown one leaves it open
 * with the server's error.
 */
package com.elteren.teldevik.ui.forgot_password

import android.os.Looper
import app.binding.InputFormBinding
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A reset request for a known e-mail is sent and the screen closes with the server's message. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : StandInTest() {

    private fun submit(email: String): ForgotPasswordActivity {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // The form belongs to the fragment in activity_simple_content and is bound with
        // InputFormBinding.
        val form = InputFormBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.activity_simple_content)!!.requireView())
        form.inputField.setText(email)
        // Idling lets the app process the entered text before the click that sends the request.
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking labelText is what sends the request in this form.
        form.labelText.performClick()
        return activity
    }

    @Test
    fun aKnownEmailGetsTheResetMailAndTheScreenCloses() {
        val activity = submit("sam@carter-electrical.example")
        // The screen finishes itself once the reset mail has been requested.
        SignedInHome.waitFor { activity.isFinishing }
        assertEquals("We've sent you an email to reset your password.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownEmailKeepsTheScreenWithTheServersMessage() {
        val activity = submit("nobody@example.com")
        // Waits for any toast, because on failure nothing else changes on screen.
        SignedInHome.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We couldn't find an account with that email address.", ShadowToast.getTextOfLatestToast())
        // A refused address leaves the screen open for another try.
        assertFalse(activity.isFinishing)
    }
}
