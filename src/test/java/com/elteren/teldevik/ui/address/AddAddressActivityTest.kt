/*
 * Opens `AddAddressActivity` from a caller activity, types a delivery address and saves it, then
 * reads the result the activity finishes with. `fillAndSave` holds that shared flow and checks the
 * returned `AddressItem`. Each test then asks the backend's ship-to list whether the address was
 * stored. One uses the plain new-address intent. The other uses checkout's variant with the save
 * box unticked, which must hand the address back flagged one-off and leave it unstored.
 */
package com.elteren.teldevik.ui.address

import android.app.Activity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.FormScreenBinding
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.standInResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new delivery address entered in the form is saved to the account and handed back. */
@RunWith(RobolectricTestRunner::class)
class AddAddressActivityTest : SignedInAtStandIn(country = "Australia") {

    /** Opens the form with [intent] and types a delivery address into it; the box is unticked first where [untickSave]. */
    private fun fillAndSave(intent: (Activity) -> android.content.Intent, untickSave: Boolean = false): AddAddressActivity {
        // A plain caller activity is built so the intent factory is given a real `Activity`.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(AddAddressActivity::class.java, intent(caller)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as AddAddressFragment
        val b = FormScreenBinding.bind(fragment.requireView())
        // A filled title shows the form has rendered, so typing can start.
        SignedInHome.waitFor { b.tvTitle.text.isNotEmpty() }

        // A single click unticks the box, so this relies on it starting ticked.
        if (untickSave) b.cbSaveAddress.performClick()
        // Switches to manual entry so the separate address fields can be typed into.
        b.tvEnterAddressManually.performClick()
        b.etCompany.setText("Site office")
        b.etMobile.setText("0412345678")
        b.etEmail.setText("site@carter-electrical.example")
        b.etAddress.setText("5 Depot Road")
        b.etSuburb.setText("Parramatta")
        b.etState.setText("NSW")
        b.etPostcode.setText("2150")
        // Let the form's state take in every field before saving: a render of an older state puts its
        // empty fields back into the form.
        runBlocking { ViewModelProvider(fragment)[AddAddressViewModel::class.java.name, MavericksViewModelWrapper::class.java].viewModel.awaitState() }
        b.secondaryButton.performClick()

        // Saving finishes the activity, and the result is read only once it is finishing.
        SignedInHome.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The saved address comes back as a parcelable under "result_address"; the `!!` fails the
        // test if it is missing.
        val returned = IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, "result_address", AddressItem::class.java)!!
        assertEquals("5 Depot Road", returned.Address)
        assertEquals("Parramatta", returned.City)
        return activity
    }

    /**
     * Street and postcode must match on the same ship-to entry.
     */
    private fun savedToTheAccount() = standInResult("AccountService/voltexmobileapi/account/address/shiptov2")
        .any { it.path("Address").asText() == "5 Depot Road" && it.path("PostalCode").asText() == "2150" }

    @Test
    fun aNewAddressIsSavedToTheAccountAndReturned() {
        fillAndSave({ AddAddressActivity.createNewIntent(it) })
        assertTrue(savedToTheAccount())
    }

    /** Checkout's "add address" opens the form that may be one-off: with its save box unticked it is only handed back. */
    @Test
    fun aOneOffAddressIsNotSavedWhenItsBoxIsUnticked() {
        val activity = fillAndSave({ AddAddressActivity.createNewIntent(it, true, false) }, untickSave = true)
        // The extra defaults to false when absent, so true here must have been set by the
        // activity.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("is_one_off_address", false))
        assertFalse(savedToTheAccount())
    }
}
