/*
 * Drives the address book screen by loading account details and shipping addresses together. It
 * derives a billing address and two permission flags from them and writes every request result
 * into AddressBookState through execute. setDefaultShippingAddress and editAddress push one-shot
 * events into state, and those events stay there until clearEvent sets the field back to null. The
 * view model also hands the screen name to analytics and the survey launcher.
 */
package com.elteren.teldevik.ui.address_book

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import app.shared.RegionSettings
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.response.AccountResponse
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.AddressResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class AddressBookViewModel(
    initialState: AddressBookState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<AddressBookState>(initialState) {

    /**
     * No other method in this class resets the event field, so an event stays in state until this
     * runs.
     */
    fun clearEvent() {
        setState {
            copy(event = null)
        }
    }

    fun loadAddresses() {
        val location: Double? = null

        // zip emits only after both requests have responded, pairing their results. An error from
        // either one ends the stream, so execute records a Fail, and the else branch keeps only
        // the request status.
        Observable.zip(
            NetworkRequest.service.getAccountDetails(),
            NetworkRequest.service.getShippingAddresses(location),
            BiFunction { accountResponse: AccountResponse, addressResponse: AddressResponse -> accountResponse to addressResponse }
        ).compose(RequestTransformers.defaultSchedulers())
            .execute { asyncResult ->
                if (asyncResult is Success) {
                    // Result may be null; then no user data is set and every billing field below
                    // is null.
                    val account = asyncResult().first.Result
                    account?.let { safeResult -> UserSession.setUserData(safeResult) }

                    // The billing address is built from the account's business fields, not from
                    // any shipping entry.
                    val billingAddress = AddressItem().apply {
                        ShipToName = account?.BusinessName
                        Address = account?.Address
                        City = account?.City
                        State = account?.State
                        PostalCode = account?.PostalCode
                        Telephone = account?.BusinessPhone
                        Email = account?.BusinessEmail
                    }
                    // A corporate account's billing address is read-only; a null flag counts as
                    // editable, since only an explicit true blocks editing.
                    val isBillingAddressEditable = UserSession.getCorporateAccount() != true
                    // A null Result counts as an empty list when deriving the add permission.
                    val shippingAddresses = asyncResult().second.Result ?: listOf()
                    val allowAddOfNewShippingAddress = needsAddressChoice(shippingAddresses)

                    copy(
                        addressesRequest = asyncResult,
                        billingAddress = billingAddress,
                        shippingAddresses = asyncResult().second.Result?.toList() ?: listOf(),
                        isBillingAddressEditable = isBillingAddressEditable,
                        allowAddOfNewShippingAddress = allowAddOfNewShippingAddress
                    )
                } else
                    copy(addressesRequest = asyncResult)
            }
    }

    /**
     * Gives true for zero addresses or for two or more; only with exactly one address does the
     * result depend on that address being complete. Example: a single address with an empty City
     * gives false, a single complete address gives true, and an empty list gives true.
     */
    private fun needsAddressChoice(deliveryAddresses: List<AddressItem>): Boolean {
        val lastDeliveryAddress: AddressItem? = deliveryAddresses.lastOrNull()
        return if (deliveryAddresses.size == 1) !isBillingAddressIncomplete(lastDeliveryAddress) else true
    }

    fun editAddress(shippingAddress: AddressItem) = setState {
        // forceSetAsBilling is true when the billing address currently held in state is null or is
        // missing a required field.
        copy(event = AddressBookEvent.LaunchEditAddressScreen(address = shippingAddress, forceSetAsBilling = isBillingAddressIncomplete(billingAddress)))
    }

    fun setDefaultShippingAddress(shipToCode: String) {
        NetworkRequest.service.setDefaultShippingAddress(shipToCode).compose(RequestTransformers.defaultSchedulers())
            .execute {
                if (it is Success) {
                    // Example: for items with codes A, B and C and shipToCode B, only B gets
                    // IsDefault true. A code that matches no item leaves every flag false.
                    val updatedShippingAddresses = shippingAddresses.map { shipAddress ->
                        AddressItem.copy(shipAddress).apply {
                            IsDefault = shipAddress.ShipToCode == shipToCode
                        }
                    }.toList()
                    copy(
                        setAddressAsDefaultRequest = it,
                        shippingAddresses = updatedShippingAddresses,
                        event = AddressBookEvent.ShowMessage(
                            it().Message ?: ""
                        )
                    )
                } else if (it is Fail) {
                    // On failure the shipping list is left as it was, but a message event is still
                    // raised.
                    copy(
                        setAddressAsDefaultRequest = it,
                        event = AddressBookEvent.ShowMessage(
                            it()?.Message ?: ""
                        )
                    )
                } else {
                    // Loading and other unfinished states only record the request status.
                    copy(setAddressAsDefaultRequest = it)
                }
            }
    }

    /**
     * Checks run in order and stop at the first empty or null field: the item itself, Address,
     * City, State where required, then PostalCode.
     */
    private fun isBillingAddressIncomplete(billingAddress: AddressItem?): Boolean {
        if (billingAddress == null) return true
        if (billingAddress.Address.isNullOrEmpty()) return true
        if (billingAddress.City.isNullOrEmpty()) return true
        // A state is only required for Australian addresses.
        if (RegionSettings.countryName == "Australia") {
            if (billingAddress.State.isNullOrEmpty()) return true
        }
        return billingAddress.PostalCode.isNullOrEmpty()
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ADDRESS_BOOK, lifecycle)
    }

    fun trackScreenView() {
        analyticsManager.trackScreen(ScreenName.ADDRESS_BOOK)
    }

    companion object : MavericksViewModelFactory<AddressBookViewModel, AddressBookState> {
        override fun create(viewModelContext: ViewModelContext, state: AddressBookState): AddressBookViewModel {
            // The analytics manager must already exist on the app instance; if it is null,
            // creating the view model throws here.
            val analyticsManager: Analytics = TeldevikApp.getInstance().analyticsManager!!
            val surveyLauncher = SurveyPresenter()

            return AddressBookViewModel(state, analyticsManager, surveyLauncher)
        }
    }
}
