/*
 * Holds the add-or-edit address screen as an immutable MvRx state: results of the add, edit and
 * remove requests, form field values, and flags that steer the form. buildAddressItem turns the
 * current form fields into an AddressItem, taking identity fields from editShipTo when editing.
 */
package com.elteren.teldevik.ui.address

import address.AddAddressEvent
import address.AddressMode
import app.shared.RegionSettings
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.SimpleResponse

/**
 * Fields without defaults (askForState, allowToUseAsBilling, parcelNotes, selectedParcelNote,
 * canBeOneOff, callToAction) must be supplied whenever the state is created.
 */
data class AddAddressState(
    val mode: Int = 0,
    val addAddressRequest: Async<SimpleResponse> = Uninitialized,
    val editAddressRequest: Async<SimpleResponse> = Uninitialized,
    val removeAddressRequest: Async<SimpleResponse> = Uninitialized,
    val isManualInputMode: Boolean = false,
    val isAddressSummaryVisible: Boolean = false,
    val askForState: Boolean,
    val allowToUseAsBilling: Boolean,
    val addressSummary: String? = null,
    val parcelNotes: List<String>,
    val editShipTo: AddressItem? = null,
    val forceUseAsBilling: Boolean = false,

    // store validation results
    val isFormValid: Boolean? = null,

    // manual input states
    val event: AddAddressEvent? = null,
    val contactName: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
    val street: String? = null,
    val suburb: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val leaveParcel: Boolean = false,
    val isConstructionAddress: Boolean = false,
    val isDefaultShippingAddress: Boolean = false,
    val useAsBillingAddress: Boolean = false,
    val selectedParcelNote: String,
    // Picking "Other" asks for the custom note at once.
    val promptCustomParcelNote: Boolean = false,
    val customParcelNote: String? = null,
    val canBeOneOff: Boolean,
    val isOneOff: Boolean = false,
    val isOverwritingOneOffAddress: Boolean = false,

    val callToAction: AddressMode,
    val resultAddress: AddressItem? = null,
    val hasExistingAddress: Boolean = false,
) : MvRxState {

    /**
     * Each argument, when non-null, takes precedence over the matching value in editShipTo, so
     * callers pass only what should differ from the address being edited.
     */
    fun buildAddressItem(
        shipToCode: String? = null,
        isDefault: Boolean? = null,
        isOneOff: Boolean? = null,
        ) =
        AddressItem().apply {
            ShipToName = contactName
            Address = street
            City = suburb
            State = state
            PostalCode = postalCode
            Telephone = mobileNumber
            Email = email
            // Country is not a form field; it always comes from RegionSettings.
            Country = RegionSettings.countryName
            // The construction flag chooses between the only two type strings written here.
            AddressType = if (isConstructionAddress) "Building Site" else "Residential"
            AuthorityTLWoS = leaveParcel
            // Notes are sent only when leaveParcel is set. Picking "Other" swaps in
            // customParcelNote, which may still be null. Otherwise the chosen note text is used as
            // is.
            SpecialDeliveryNotes = if (leaveParcel)
                    if (selectedParcelNote == "Other")
                        customParcelNote
                    else
                        selectedParcelNote
                else null
            // ShipToCode stays null when neither an argument nor an edited address supplies one.
            ShipToCode = shipToCode ?: editShipTo?.ShipToCode
            // Example: isDefault null with editShipTo.IsDefault true gives true. With no
            // editShipTo, it gives false.
            IsDefault = isDefault ?: editShipTo?.IsDefault ?: false
            IsOneOff = isOneOff ?: editShipTo?.IsOneOff ?: false
        }

}
