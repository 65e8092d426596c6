/*
 * Holds the address book screen's state. It has the status of both requests, the billing and
 * shipping addresses derived from the combined load, a pending one-shot event, and flags for
 * editing the billing address and adding shipping addresses.
 */
package com.elteren.teldevik.ui.address_book

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.network.response.AccountResponse
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.AddressResponse
import com.elteren.teldevik.network.response.SimpleResponse

data class AddressBookState(
    val addressesRequest: Async<Pair<AccountResponse, AddressResponse>> = Uninitialized,
    val setAddressAsDefaultRequest: Async<SimpleResponse> = Uninitialized,
    val billingAddress: AddressItem? = null,
    val shippingAddresses: List<AddressItem> = listOf(),
    val event: AddressBookEvent? = null,
    val isBillingAddressEditable: Boolean = false,
    val allowAddOfNewShippingAddress: Boolean = false
) : MvRxState
