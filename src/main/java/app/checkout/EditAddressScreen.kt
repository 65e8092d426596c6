/*
 * A checkout event asking to edit a given address, optionally forcing its use as billing; toString
 * prints it as EditAddress.
 */
package app.checkout

import com.elteren.teldevik.network.response.AddressItem

/**
 * Request to edit an existing address.
 */
data class EditAddressScreen(
    val address: AddressItem,
    val forceUseAsBilling: Boolean
) : CheckoutEvent() {
    override fun toString(): String = "EditAddress(address=$address, forceUseAsBilling=$forceUseAsBilling)"
}
