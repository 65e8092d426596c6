/*
 * Events the add-address view model raises for its screen. They range from picking a parcel note
 * and confirming, to validation failures and closing.
 */
package address

import com.elteren.teldevik.network.response.AddressItem

/** One-off things the add-address screen shows or does; cleared once handled. */
sealed class AddAddressEvent {
    /** Pick a parcel note from these. */
    data class ShowParcelNotes(val notes: List<String>) : AddAddressEvent()

    /** Ask before leaving with unsaved changes. */
    object ShowDeleteConfirmation : AddAddressEvent()

    /** Close the screen. */
    object Finish : AddAddressEvent()

    /**
     * Carries the first form problem found; ValidationErrorType holds the order of the checks.
     */
    data class ValidationError(val type: ValidationErrorType) : AddAddressEvent()

    /** A one-off address to hand back without saving it to the account. */
    data class AddressSaved(val address: AddressItem) : AddAddressEvent()

    /** Bring the newly shown custom note row into view. */
    object ScrollToBottom : AddAddressEvent()

    /** Ask before an existing one-off address is replaced. */
    object ConfirmCancelRemove : AddAddressEvent()
}
