package com.elteren.teldevik.ui.address_book

import C3.a_2
import C3.b0_2
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.network.response.AccountResponse
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.AddressResponse
import com.elteren.teldevik.network.response.SimpleResponse

/**
 * Screen state for the address book; every field has a default so the initial state needs no
 * arguments.
 */
data class AddressBookState(
    val addressesRequest: a_2<Pair<AccountResponse, AddressResponse>> = b0_2,
    val setAddressAsDefaultRequest: a_2<SimpleResponse> = b0_2,
    val billingAddress: AddressItem? = null,
    val shippingAddresses: List<AddressItem> = listOf(),
    val event: AddressBookEvent? = null,
    val isBillingAddressEditable: Boolean = false,
    val allowAddOfNewShippingAddress: Boolean = false
) : MvRxState
