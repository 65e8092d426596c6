/*
 * Drives AddNewUserFragment inside the signed-in home shell with New Zealand selected. openForm
 * navigates to the form, either empty or filled with one user's fields. type enters text one field
 * at a time and waits for the view model to store each value. users() reads the account's users
 * from the backend through NetworkRequest. The tests check the toast, whether the form has closed,
 * and the user list. A new user is added with access level Order Only, an edited name is kept, and
 * a short password is refused with nothing sent.
 */
package com.elteren.teldevik.ui.users

import androidx.core.os.bundleOf
import app.shared.UserSession
import bindings.FragmentAddNewUserBinding
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account's users form adds a user, edits one, and refuses what fails its checks. */
@RunWith(RobolectricTestRunner::class)
class AddNewUserFragmentTest : SignedInHomeTest() {

    /**
     * Set in setUp. Every helper navigates and reads fragments through this one activity.
     */
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // The customer of SignedInHome trades in New Zealand, whose mobile rules the form applies.
        UserSession.setSelectedCountry("New Zealand")
        // Home is launched only after the country is stored, so the form sees it from the start.
        home = SignedInHome.launch()
        // The home screen asks for the notification permission as it opens.
        while (shadowOf(home.application).nextStartedActivity != null) Unit
    }

    /** Opens the form as UsersFragment does: empty to add a user, with the user's fields to edit one. */
    private fun openForm(args: android.os.Bundle? = null): FragmentAddNewUserBinding {
        // A null bundle opens the form empty, for adding a user.
        SignedInHome.navHost(home).navController.navigate(R.id.UserDetailFragment, args)
        SignedInHome.waitFor { SignedInHome.current(home) is AddNewUserFragment }
        val form = SignedInHome.current(home)!!
        // Let the form settle on its first state before typing into it.
        repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The binding wraps the form's existing view, so typing through it reaches the fragment on
        // screen.
        return FragmentAddNewUserBinding.bind(form.requireView())
    }

    /**
     * Types one field at a time and waits for the view model to hold it: the form pushes the state's
     * text back into a field that differs from it, so a field can be reset by an invalidate that
     * reads the state before its text is stored. Such a field is typed again.
     */
    private fun type(b: FragmentAddNewUserBinding, name: String, password: String, email: String?) {
        val form = SignedInHome.current(home)!!
        // The view model is reached through the fragment's private getViewModel by reflection, so
        // the test can read its state directly.
        val viewModel = AddNewUserFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }
            .invoke(form) as AddNewUserViewModel
        fun enter(field: android.widget.EditText, text: String, check: (AddNewUserState) -> Boolean) {
            // The wait types the text again only when the field no longer holds it. It ends once
            // the state passes check and the field still shows the text.
            SignedInHome.waitFor {
                if (field.text.toString() != text) field.setText(text)
                withState(viewModel, check) && field.text.toString() == text
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        enter(b.etFullName, name) { it.fullName == name }
        enter(b.etPassword, password) { it.password.orEmpty() == password }
        // A null email skips that field, as the edit test needs, since its email field is
        // disabled.
        email?.let { enter(b.etEmail, it) { state -> state.email == it } }
    }

    /**
     * blockingGet waits for the backend's answer, so the checks read the list as it stands after
     * earlier requests.
     */
    private fun users() = NetworkRequest.service.getUsers().blockingGet().result

    @Test
    fun aNewUserIsAddedToTheAccount() {
        val b = openForm()
        type(b, "Tama Rangi", "Circuit#2026", "tama@kiwi-sparks.example")
        b.submitButton.performClick()

        SignedInHome.waitFor { SignedInHome.current(home) !is AddNewUserFragment }
        assertEquals("Tama Rangi has been added.", ShadowToast.getTextOfLatestToast())
        // A user added through this form must have the access level Order Only as well as the
        // typed email.
        assertTrue(users().any { it.email == "tama@kiwi-sparks.example" && it.accessLevel == "Order Only" })
    }

    @Test
    fun anEditedUserKeepsTheNewName() {
        // The signed-in customer's own entry is the one edited. single fails if it is missing or
        // appears twice.
        val me = users().single { it.email == SignedInHome.EMAIL }
        val b = openForm(bundleOf("contact_code" to me.contactCode, "full_name" to me.name,
            "email" to me.email, "mobile" to me.mobileNumber, "access_level" to me.accessLevel))
        // When the form opens with a user's fields, the email cannot be changed.
        assertEquals(false, b.etEmail.isEnabled)
        // An empty password and a null email mean only the name is typed.
        type(b, "Nina Walker-Hohaia", "", null)
        b.submitButton.performClick()

        SignedInHome.waitFor { SignedInHome.current(home) !is AddNewUserFragment }
        assertEquals("Nina Walker-Hohaia", users().single { it.email == SignedInHome.EMAIL }.name)
    }

    @Test
    fun aShortPasswordIsRefusedAndNothingIsSent() {
        val b = openForm()
        type(b, "Tama Rangi", "short", "tama@kiwi-sparks.example")
        b.submitButton.performClick()
        // The looper rounds let the form's checks run before the test looks for a toast.
        repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        SignedInHome.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("The password must be at least 8 characters.", ShadowToast.getTextOfLatestToast())
        // The form stays open after refusing the password.
        assertTrue(SignedInHome.current(home) is AddNewUserFragment)
        // No user with the typed email exists, which shows the form sent nothing to the backend.
        assertTrue(users().none { it.email == "tama@kiwi-sparks.example" })
    }
}
