/*
 * One-shot actions the address book screen should carry out: showing a message or opening the
 * address editor.
 */
package com.elteren.teldevik.ui.address_book

import com.elteren.teldevik.network.response.AddressItem

sealed class AddressBookEvent {

    data class ShowMessage(
        val message: String
    ) : AddressBookEvent()

    data class LaunchEditAddressScreen(
        val address: AddressItem,
        val forceSetAsBilling: Boolean
    ) : AddressBookEvent()
}
