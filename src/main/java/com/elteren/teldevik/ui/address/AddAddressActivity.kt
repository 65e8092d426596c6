/*
 * Hosts the add-address fragment and picks which variant to show from an integer mode extra set by
 * the three companion intent builders. The force-billing and edit builders start from
 * createNewIntent and then overwrite its mode, so every intent carries the one-off flags as well.
 * onCreate reads the extras back and puts exactly one fragment into the container, while onStart
 * and finish play the entry and exit transitions.
 */
package com.elteren.teldevik.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem
import transitions.ActivityTransitions
import ui.base.BaseActivity

class AddAddressActivity : BaseActivity() {

    companion object {

        /**
         * @param canBeOneOff Sets whether address can be created as one-off address
         * @param hasExistingOneOff Sets whether a one-off address has already been created
         */
        fun createNewIntent(activity: Activity, canBeOneOff: Boolean = false, hasExistingOneOff: Boolean = false): Intent {
            // Mode 0 marks a new address; these key strings must match the ones read back in
            // onCreate.
            return Intent(activity, AddAddressActivity::class.java).apply {
                putExtra("mode", 0)
                putExtra("can_be_one_off", canBeOneOff)
                putExtra("has_existing_one_off", hasExistingOneOff)
            }
        }

        fun createForceBillingIntent(activity: Activity, address: AddressItem, forceUseAsBilling: Boolean = false, canBeOneOff: Boolean = false): Intent {
            // hasExistingOneOff stays at its default false here, and mode 1 is put after
            // createNewIntent so it replaces the 0.
            return createNewIntent(activity, canBeOneOff = canBeOneOff).apply {
                putExtra("extra_address_edit", address)
                putExtra("force_use_as_billing", forceUseAsBilling)
                putExtra("mode", 1)
            }
        }

        fun createEditIntent(activity: Activity, address: AddressItem): Intent {
            return createNewIntent(activity).apply {
                putExtra("extra_address_edit", address)
                putExtra("mode", 2)
            }
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.activity_fade_in, R.anim.activity_slide_out_from_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)

        // Modes: 0 = new address, 1 = force billing, 2 = edit
        val mode = intent.getIntExtra("mode", 0)
        val canBeOneOff = intent.getBooleanExtra("can_be_one_off", false)
        val hasExistingOneOff = intent.getBooleanExtra("has_existing_one_off", false)
        // Returns null when the extra is absent, as it is for every mode 0 intent.
        val addressEdit = IntentCompat.getParcelableExtra(intent, "extra_address_edit", AddressItem::class.java)
        val transaction = supportFragmentManager.beginTransaction()

        // A mode of 1 or 2 without an address falls back to the new-address fragment, e.g. mode 2
        // with no extra_address_edit ends in newFragment.
        val fragment = if (mode == 2 && addressEdit != null) {
            AddAddressFragment.newShippingInstance(addressEdit)
        } else if (mode == 1 && addressEdit != null) {
            // Read only in mode 1, since only createForceBillingIntent sets this extra.
            val forceUseAsBilling = intent.getBooleanExtra("force_use_as_billing", false)
            AddAddressFragment.newInstance(addressEdit, forceUseAsBilling, canBeOneOff)
        } else {
            AddAddressFragment.newFragment(canBeOneOff, hasExistingOneOff)
        }

        transaction.replace(R.id.container, fragment).commit()

    }

    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.activity_slide_in_from_bottom, R.anim.activity_fade_in)
    }

}
