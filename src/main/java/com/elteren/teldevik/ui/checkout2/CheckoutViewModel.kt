/*
 * Drives the checkout screen as a Mavericks view model. Every load and user action produces a new
 * copy of CheckoutState, and execute records each network call's Async status in its own request
 * field. Loads of the defaults, cart lines, addresses, payment methods and credit notes feed the
 * choices. Every change that moves money goes through withTotals, which recomputes the subtotal,
 * discount, shipping, tax, credit-note use and amount to charge. placeOrder checks the choices
 * against that state, builds the request from it and maps the reply to CheckoutSuccess or
 * CheckoutFail. A placed order whose card was declined keeps its orderCode, so authorizePayment or
 * putting it on account can finish it.
 */
package com.elteren.teldevik.ui.checkout2

import analytics.Analytics
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseMvRxViewModel
import app.cart.CartRepository
import app.checkout.BackToCartEvent
import app.checkout.CheckoutAnalytics
import app.checkout.CheckoutFail
import app.checkout.CheckoutSection
import app.checkout.CheckoutSuccess
import app.checkout.ConfirmCancelUpdateEvent
import app.checkout.CreditNoteWrapper
import app.checkout.EditAddressScreen
import app.checkout.ErrorAction
import app.checkout.ErrorCode
import app.checkout.EtaCutOff
import app.checkout.EtaEstimate
import app.checkout.EtaHidden
import app.checkout.LaunchAddAddressScreen
import app.checkout.LaunchCreditCardScreen
import app.checkout.NavigateBackEvent
import app.checkout.OrderPlacedEvent
import app.checkout.ScrollTo
import app.checkout.ScrollToAddressEvent
import app.checkout.SendResult
import app.checkout.ShowAddressOptionsEvent
import app.checkout.ShowBackOrderOptionsEvent
import app.checkout.ShowError
import app.checkout.ShowParcelNotesEvent
import app.checkout.TrackCheckoutEvent
import app.result2.Result2
import app.shared.DeviceInfo2
import app.shared.RegionSettings
import app.shared.UserSession
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.model.CreditCardInfo
import com.elteren.teldevik.network.requests.CreditNoteRequest
import com.elteren.teldevik.network.requests.PlaceOrderRequest
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.AddressResponse
import com.elteren.teldevik.network.response.AuthorizePaymentResponse
import com.elteren.teldevik.network.response.PlaceOrderResponse
import com.elteren.teldevik.network.response.ShippingMethod
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.checkout.modals.PojoCartItem
import com.elteren.teldevik.ui.checkout.modals.defaultCheckout.PojoCheckoutDefault
import com.elteren.teldevik.ui.checkout.modals.payment.Result
import com.teldevik.core.entities.CartItem
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import payment.Card
import payment.CreditCardMapper
import payment.NewCreditCard
import payment.SavedCreditCard
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.elteren.teldevik.data.cart.remote.api.response.CartItem as CartLine

/**
 * Checkout: loads the checkout defaults, the cart lines, the delivery addresses, payment methods
 * and credit notes, keeps the user's choices (address, shipping option, notes, PO number, coupon,
 * payment, credit notes, back-order option), works out the totals, checks the order and places
 * it, authorising a card payment where the card was declined after the order went in.
 */
class CheckoutViewModel(
    initialState: CheckoutState,
    private val cartRepository: CartRepository,
    private val analyticsManager: Analytics
) : BaseMvRxViewModel<CheckoutState>(initialState) {

    /**
     * Wraps the same analytics instance for the checkout-specific log calls below.
     */
    private val checkoutAnalytics = CheckoutAnalytics(analyticsManager)

    /** The country the user shops in ("Australia" or "New Zealand"); picks the terms text. */
    val countryName: String
        get() = RegionSettings.countryName

    /** Logs the checkout screen each time the screen starts. */
    fun registerLifecycle(lifecycle: Lifecycle) {
        // Tracking runs on each onStart, so coming back to the screen from another one logs it
        // again.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                analyticsManager.trackScreen(ScreenName.CHECKOUT)
            }
        })
    }

    /**
     * Logs the number of units (the sum of line quantities, not the line count) and the chosen
     * delivery address.
     */
    fun onScreenShown() = withState { state ->
        checkoutAnalytics.logCheckoutPageSeen(state.cartItems.sumOf { it.quantity }, state.selectedShipTo)
    }

    /** Reloads the lines, the defaults and the credit notes (on every resume). */
    fun refresh() {
        // The two loads run independently and settle into their own request fields; both recompute
        // the totals on success.
        loadDetails()
        loadCreditNotes()
    }

    fun onBackPressed() = withState { state ->
        // An order that went in while its card payment is still open asks before leaving.
        val paymentOpen = state.orderCode != null && state.checkoutResult !is CheckoutSuccess
        // orderCode is set only once a sales order succeeded, so a failed order without a code
        // leaves normally.
        setState { copy(event = if (paymentOpen) ConfirmCancelUpdateEvent else NavigateBackEvent) }
    }

    /**
     * The screen calls these after handling a one-shot value, so that value is not handled again
     * on the next state emission.
     */
    fun clearEvent() = setState { copy(event = null) }

    fun clearScrollTarget() = setState { copy(scrollToEvent = null) }

    fun clearOrderResult() = setState { copy(checkoutResult = null) }

    /*── Loading ─────────────────────────────────────────────────────────*/

    private fun loadDetails() {
        // Cart lines come from a suspending repository call, which runs on the IO dispatcher and
        // is bridged to Rx so it can be zipped with the Retrofit call.
        val cartLines = rxSingle(Dispatchers.IO) {
            cartRepository.getCartItems(true, null, null, null)
        }.map { toCartItems(it) }.toObservable()
        // zip waits for both the defaults and the cart lines; if either fails, the pair fails and
        // neither is applied.
        Observable.zip(NetworkRequest.service.getCheckoutDefaultApi(), cartLines) { defaults, items -> defaults to items }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                val result = request()
                // Only a full success rewrites the lines and the choices; Loading and Fail just
                // record the request.
                if (request is Success && result != null) applyDetails(result.first, result.second).copy(detailsRequest = request)
                else copy(detailsRequest = request)
            }
    }

    /**
     * An Error is rethrown so the Rx chain fails. With no throwable, the error's message (or a
     * fixed text) becomes the exception message.
     */
    private fun toCartItems(result: Result2<GetCartItemsResponse>): List<CartItem> = when (result) {
        is Result2.Success -> result.data.result.orEmpty().map { it.toCheckoutItem() }
        is Result2.Error -> throw result.throwable ?: Exception(result.message ?: "getCartItems failed")
    }

    /**
     * Turns every missing value into an empty string, zero or false. restrictedQuantity is parsed
     * from text, and text that is not a number gives 0. Bundle components are mapped the same way,
     * recursively.
     */
    private fun CartLine.toCheckoutItem(): CartItem = CartItem(
        cartItemID = shoppingCartRecGUID ?: "",
        itemCode = itemCode ?: "",
        itemName = itemName ?: "",
        status = status ?: "",
        itemDescription = itemDescription ?: "",
        itemType = itemType ?: "",
        unitMeasureCode = unitMeasureCode ?: "",
        iconImageURL = iconImgURL,
        backOrderDate = backOrderDate,
        productPrice = productPrice ?: 0.0,
        productExtPrice = productExtPrice ?: 0.0,
        productTax = productTax ?: 0.0,
        quantity = quantity?.toInt() ?: 0,
        restrictedQuantity = restrictedQuantity?.toIntOrNull() ?: 0,
        freeStock = freeStock?.toInt() ?: 0,
        isBackOrder = isBackOrder ?: false,
        isAltWarehouse = isAltWarehouse ?: false,
        bundleCode = "",
        bundleComponents = bundleComponents.orEmpty().map { it.toCheckoutItem() },
        isLoyaltyItem = isLoyaltyItem ?: false,
        rewardType = rewardType
    )

    private fun CheckoutState.applyDetails(defaults: PojoCheckoutDefault, items: List<CartItem>): CheckoutState {
        // Result and its bill-to list may both be absent, and only the first bill-to entry is
        // used; every flag read from them then falls back to off, and every text to null.
        val result = defaults.Result
        val billTo = result?.DefaultBillTo?.firstOrNull()
        // The PO number is required when the bill-to says so or the account option is on.
        val poRequired = billTo?.IsRequiredPO == true || result?.CheckoutOptions.orEmpty()
            .any { it.OptionName == "RequiredPO" && it.OptionValue.equals("true", true) }
        // Each line is followed by its bundle components as separate rows, so a line with two
        // components yields three rows.
        val rows = items.flatMap { item ->
            listOf<CheckoutRow>(CheckoutRow.CartItemRow(item, false, true, null)) +
                item.bundleComponents.map { CheckoutRow.BundleItemRow(it, true) }
        }
        // withTotals runs last so the totals match the new lines; a blank server message is
        // dropped so no empty notice shows.
        return copy(
            defaultBillTo = billTo,
            businessName = billTo?.CustomerName,
            isPONumberRequired = poRequired,
            showCouponSection = billTo?.DisplayCoupon == true,
            shouldShowCheckoutConfirmationBeforeCheckout = billTo?.ShowConfirmation == true,
            isETAFeatureEnabled = result?.ETAOptions?.firstOrNull()?.DisplayETA == true,
            noticeMessage = defaults.message?.takeIf { it.isNotBlank() },
            cartItems = items,
            displayedShoppingCartRows = rows
        ).withTotals()
    }

    /**
     * Sends the current subtotal with the request; the reply goes through withAddressList, which
     * also picks the selection again.
     */
    fun loadAddresses(userCode: String?) = withState { state ->
        NetworkRequest.service.getShippingAddresses(state.subtotal)
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request -> withAddressList(request) }
    }

    private fun CheckoutState.withAddressList(request: Async<AddressResponse>): CheckoutState {
        val result = request()
        // A failure shows a generic retry error as well as recording the request.
        if (request is Fail) return copy(addressRequest = request, event = ShowError(error = ErrorCode.PLEASE_TRY_AGAIN))
        // Loading, or a success without a body, only records the request and keeps the current
        // list.
        if (request !is Success || result == null) return copy(addressRequest = request)
        // The selection is kept when the address is still there, else the default (or first) one
        // is taken. Order-only users order to the account's addresses; they cannot add new ones.
        val saved = result.Result.orEmpty().sorted()
        // The one-off address for this order is appended after the saved ones, so it survives a
        // reload of the list.
        val addresses = saved + listOfNotNull(oneOffAddress?.first)
        // Takes the fresh object from the reply for the selected ShipToCode; a null code never
        // matches.
        val keep = addresses.firstOrNull { it.ShipToCode != null && it.ShipToCode == selectedShipTo?.ShipToCode }
        // Fallback order: the same saved address, else the current one-off, else the account
        // default, else the first. With A as default and B selected, B stays; if B was removed, A
        // is chosen.
        val chosen = keep ?: selectedShipTo?.takeIf { it.IsOneOff } ?: addresses.firstOrNull { it.IsDefault } ?: addresses.firstOrNull()
        // Adding is blocked only when the session flag is true; a null flag allows it.
        return copy(
            addressRequest = request,
            deliveryAddresses = addresses,
            canAddNewAddress = UserSession.getOrderOnly() != true
        ).withAddress(chosen)
    }

    /**
     * Payment methods depend on the selected address; with no address selected, an empty ship-to
     * code is sent.
     */
    fun loadPaymentMethods() = withState { state ->
        NetworkRequest.service.getPaymentMethods(state.selectedShipTo?.ShipToCode ?: "")
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                val methods = request()?.Result?.PaymentMethods.orEmpty()
                // A previous pick is kept when the new list has a method with the same code
                // (Result compares by code). Otherwise the default method is chosen, or none if no
                // method is flagged default.
                if (request is Success) {
                    copy(
                        paymentMethodsRequest = request,
                        paymentMethods = methods,
                        selectedPaymentMethod = selectedPaymentMethod?.takeIf { it in methods } ?: methods.firstOrNull { it.IsDefault }
                    )
                } else copy(paymentMethodsRequest = request)
            }
    }

    private fun loadCreditNotes() {
        NetworkRequest.service.getActiveCreditNotes()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                val notes = request()?.result
                // A success without a result list is handled like any other non-success, and the
                // old notes stay.
                if (request is Success && notes != null) {
                    // Keeps the user's ticks across reloads.
                    val ticked = creditNotes.filter { it.isSelected }.map { it.originalNote.creditCode }.toSet()
                    // Each note starts with its whole available amount as its balance; withTotals
                    // then decides how much of it this order uses.
                    copy(
                        creditNotesRequest = request,
                        creditNotes = notes.map { CreditNoteWrapper(it, isSelected = it.creditCode in ticked, balance = it.availableRate) }
                    ).withTotals()
                } else copy(creditNotesRequest = request)
            }
    }

    /*── Delivery address ─────────────────────────────────────────────*/

    private fun CheckoutState.withAddress(address: AddressItem?): CheckoutState {
        // The shipping method survives only if the new address offers it. Otherwise the address's
        // default is taken, else its first method, else null when it offers none.
        val methods = address?.ShippingMethods.orEmpty()
        val method = selectedShippingMethod?.takeIf { it in methods } ?: methods.firstOrNull { it.isDefault == true } ?: methods.firstOrNull()
        // The typed delivery note is kept when the same ShipToCode is selected again; any other
        // address brings its own saved notes.
        return copy(
            selectedShipTo = address,
            selectedShippingMethod = method,
            isShowShippingOptionsSection = methods.isNotEmpty(),
            checkoutNote = if (address?.ShipToCode == selectedShipTo?.ShipToCode) checkoutNote else address?.SpecialDeliveryNotes
        ).withTotals()
    }

    /**
     * Unknown codes are ignored. The address is applied at once from the cached list and refined
     * when fresh shipping options arrive.
     */
    fun selectAddress(shipToCode: String) = withState { state ->
        val address = state.deliveryAddresses.firstOrNull { it.ShipToCode == shipToCode } ?: return@withState
        setState { withAddress(address) }
        // The address's shipping options are fetched again for the current cart total.
        NetworkRequest.service.getShippingMethods(
            shipToCode, address.City.takeIf { address.IsOneOff }, address.State.takeIf { address.IsOneOff },
            address.PostalCode.takeIf { address.IsOneOff }, address.Country.takeIf { address.IsOneOff }, state.subtotal
        ).compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                val fresh = request()?.Result?.firstOrNull()
                // The fresh options are applied only if this address is still selected, so a
                // quicker later pick is not overwritten.
                if (request is Success && fresh != null && selectedShipTo?.ShipToCode == shipToCode) {
                    // A copy carries the new options and replaces, by identity, the exact cached
                    // object selected above.
                    val updated = AddressItem.copy(address).also { it.ShippingMethods = fresh.ShippingMethods }
                    copy(setAsCurrentRequest = request, deliveryAddresses = deliveryAddresses.map { if (it === address) updated else it })
                        .withAddress(updated)
                } else copy(setAsCurrentRequest = request)
            }
        // refreshEta reads state in a withState block, which Mavericks runs after the queued
        // setState reducers, so it sees the address just applied.
        refreshEta()
        // Reports the section change through the event field for the screen to track.
        setState { copy(event = TrackCheckoutEvent(CheckoutSection.DELIVERY_ADDRESS)) }
    }

    /** Makes the address the account's default on the server, then reloads the list. */
    fun setDefaultAddress(userCode: String?, shipToCode: String) = withState { state ->
        NetworkRequest.service.setDefaultShippingAddress(shipToCode)
            .flatMap { NetworkRequest.service.getShippingAddresses(state.subtotal) }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request -> withAddressList(request) }
    }

    /**
     * Only emits the event; the list is reloaded later through onAddressEdited.
     */
    fun editAddress(userCode: String?, address: AddressItem) =
        setState { copy(event = EditAddressScreen(address, false)) }

    fun addAddress() = withState { state ->
        // Order-only users cannot add addresses: they are shown the address book and support.
        if (!state.canAddNewAddress) setState { copy(event = ShowAddressOptionsEvent) }
        else {
            // The analytics call is made only when the add screen actually opens.
            checkoutAnalytics.logAddShippingAddressInitiated(state)
            // The flag tells the add screen whether a one-off address already exists.
            setState { copy(event = LaunchAddAddressScreen(oneOffAddress != null)) }
        }
    }

    /** An address for this order only: it joins the list and is selected. */
    fun setOneOffAddress(address: AddressItem) {
        // The object passed in is marked before it enters state; buildOrder and refreshEta use
        // this flag to send its location fields instead of a ShipToCode.
        address.IsOneOff = true
        setState { withOneOff(address) }
    }

    private fun CheckoutState.withOneOff(address: AddressItem): CheckoutState {
        // Earlier one-offs are dropped, so the list holds at most one one-off address.
        val saved = deliveryAddresses.filterNot { it.IsOneOff }
        // The pair holds the one-off and its list index; with three saved addresses it sits at
        // index 3, which is also the scroll target.
        return copy(
            oneOffAddress = address to saved.size,
            deliveryAddresses = saved + address,
            event = ScrollToAddressEvent(saved.size)
        ).withAddress(address)
    }

    fun onAddressAdded(isBilling: Boolean, isOneOff: Boolean, address: AddressItem) {
        // A one-off address is kept only locally; a saved one arrives with a reload of the whole
        // list.
        if (isOneOff) setOneOffAddress(address) else loadAddresses(null)
    }

    /**
     * Edits are picked up by reloading; withAddressList keeps the selection while its code is
     * still present.
     */
    fun onAddressEdited(shipToCode: String?, isBilling: Boolean, address: AddressItem) = loadAddresses(null)

    fun onAddressRemoved(shipToCode: String?) {
        // Clearing the selection first makes the reload fall back to the default or first address
        // instead of the removed one.
        setState { if (selectedShipTo?.ShipToCode == shipToCode) copy(selectedShipTo = null, selectedShippingMethod = null) else this }
        loadAddresses(null)
    }

    /*── Shipping ──────────────────────────────────────────────────────*/

    fun updateShippingMethod(address: AddressItem, method: ShippingMethod) {
        // A method for an address that is no longer selected is ignored; otherwise the shipping
        // cost changes, so the totals are recomputed.
        setState { if (selectedShipTo?.ShipToCode == address.ShipToCode) copy(selectedShippingMethod = method).withTotals() else this }
        // The ETA depends on the shipping method, so it is requested again.
        refreshEta()
    }

    /**
     * Both only forward to analytics and leave the state unchanged.
     */
    fun onShippingOptionsDismissed(options: List<ShippingMethod>) = checkoutAnalytics.logShippingOptionsSeen(options)

    fun logShippingMethodSelected(method: ShippingMethod) = checkoutAnalytics.logShippingOptionSelected(method)

    /**
     * Runs only when an address and a method are chosen and the ETA feature is on; otherwise the
     * earlier ETA values stay.
     */
    private fun refreshEta() = withState { state ->
        val address = state.selectedShipTo ?: return@withState
        val method = state.selectedShippingMethod ?: return@withState
        if (!state.isETAFeatureEnabled) return@withState
        // Saved addresses are identified by ShipToCode; one-offs send none and rely on their
        // location fields. A missing country falls back to the shopping country.
        NetworkRequest.service.getETASummary(
            address.City, address.State, address.PostalCode, address.Country ?: countryName,
            address.ShipToCode.takeUnless { address.IsOneOff }, method.shippingMethodCode
        ).compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                val eta = request()?.result
                if (request is Success && eta != null) {
                    // Missing messages become empty strings, which also hide their sections.
                    val altMessage = eta.altWarehouseMessage.orEmpty()
                    val boMessage = eta.backOrderMessage.orEmpty()
                    // A blank or missing cut-off time gives no cut-off; otherwise the time is
                    // resolved against the current UTC time, formatted in the pattern below.
                    val cutOffText = method.etaTime?.takeIf { it.isNotBlank() }
                    val cutOff = cutOffText?.let {
                        val now = LocalDateTime.now(java.time.ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))
                        RegionSettings.getCutoffDateTime(now, it, false, countryName)
                    }
                    val minDate = eta.defaultETAMessages?.minETADate
                    // The main message falls back to the in-stock message, then to empty.
                    // sendPartialType is ALL_BACK_ORDER only when every line is back-ordered; with
                    // one of three lines back-ordered it is WITH_IN_STOCK_ITEMS.
                    copy(
                        refreshETARequest = request,
                        etaSummary = eta,
                        orderETA = eta.defaultETAMessages?.mainMessage ?: eta.inStockMessage.orEmpty(),
                        altWarehouseMessage = altMessage,
                        isOrderAltWareHouseMessageVisible = altMessage.isNotBlank(),
                        backOrderMessage = boMessage,
                        areBODeliveryOptionsVisible = boMessage.isNotBlank() && backOrderItems.isNotEmpty(),
                        sendPartialType = if (backOrderItems.size == cartItems.size) app.checkout.BackOrderChoice.ALL_BACK_ORDER
                        else app.checkout.BackOrderChoice.WITH_IN_STOCK_ITEMS,
                        orderETASecondLine = when {
                            // A cut-off still ahead wins; once it has passed, the minimum ETA date
                            // shows if there is one, else nothing.
                            cutOff != null && RegionSettings.isBeforeCutoff(cutOff) -> EtaCutOff(cutOff)
                            !minDate.isNullOrBlank() -> EtaEstimate(minDate)
                            else -> EtaHidden
                        }
                    )
                } else copy(refreshETARequest = request)
            }
    }

    /*── Parcel and notes ─────────────────────────────────────────────*/

    fun setLeaveParcel(leave: Boolean) = setState {
        // Turning it on preselects the first parcel note unless one is already chosen. Turning it
        // off clears the note and the highlight, so the custom-note check in placeOrder no longer
        // applies.
        if (leave) copy(leaveParcel = true, selectedParcelNote = selectedParcelNote ?: parcelNotes.firstOrNull())
        else copy(leaveParcel = false, selectedParcelNote = null, highlightOthersField = false)
    }

    /**
     * Offers the notes that initialState loaded from resources.
     */
    fun onParcelNotesClicked() = setState { copy(event = ShowParcelNotesEvent(parcelNotes)) }

    /**
     * Choosing a note clears the highlight set by a failed custom-note check.
     */
    fun selectParcelNote(note: String) = setState { copy(selectedParcelNote = note, highlightOthersField = false) }

    /**
     * Sets the delivery notes. Notes for a saved address (not the "Other" parcel note) are also
     * kept on the address on the server, so they come back with it next time.
     */
    fun updateShippingNotes(note: String, isParcelNote: Boolean) = withState { state ->
        setState { copy(checkoutNote = note, highlightOthersField = highlightOthersField && note.isBlank()) }
        // The note is stored locally first, even when no request follows; the highlight stays only
        // while the note is blank.
        val address = state.selectedShipTo
        // Parcel notes, one-off addresses and an empty selection stay local only.
        if (isParcelNote || address == null || address.IsOneOff) return@withState
        // All other address fields are sent back as they are; only the request status is recorded
        // from the reply.
        NetworkRequest.service.updateShippingAddress(
            address.ShipToCode, address.ShipToName, address.Email, address.Telephone, address.Address, address.City,
            address.State, address.PostalCode, address.AddressType, address.AuthorityTLWoS, address.IsDefault, false, note
        ).compose(RequestTransformers.defaultSchedulers())
            .execute { request -> copy(notesRequest = request) }
    }

    fun updateOrderNotes(notes: String) = setState { copy(notes = notes) }

    /**
     * A blank string counts as missing in the PO check of placeOrder.
     */
    fun updatePoNumber(poNumber: String) = setState { copy(pONumber = poNumber) }

    /*── Coupon ─────────────────────────────────────────────────────────*/

    fun applyCoupon(code: String) = withState { state ->
        NetworkRequest.service.applyCouponCode(code, state.subtotal)
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request ->
                val coupon = request()
                // A valid coupon is stored and the totals recomputed. A success with an invalid
                // coupon shows the result's ErrorMessage, else the top-level Message, and keeps
                // any earlier valid coupon. A failed call shows a generic retry error.
                when {
                    request is Success && coupon?.Result?.IsValid == true ->
                        copy(applyCouponRequest = request, validCouponCode = coupon).withTotals()
                    request is Success ->
                        copy(applyCouponRequest = request, event = ShowError(message = coupon?.Result?.ErrorMessage ?: coupon?.Message))
                    request is Fail -> copy(applyCouponRequest = request, event = ShowError(error = ErrorCode.PLEASE_TRY_AGAIN))
                    else -> copy(applyCouponRequest = request)
                }
            }
    }

    /**
     * Dropping the coupon restores the full line total and any shipping charge.
     */
    fun removeCoupon() = setState { copy(validCouponCode = null).withTotals() }

    fun showCouponInfo() = setState {
        val description = validCouponCode?.Result?.CouponDescription
        // Does nothing when there is no coupon or its description is blank.
        if (description.isNullOrBlank()) this else copy(event = ShowError(message = description))
    }

    /*── Payment ─────────────────────────────────────────────────────────*/

    fun selectPaymentMethod(code: String) = setState {
        // Codes not in the loaded list are ignored.
        val method = paymentMethods.firstOrNull { it.PaymentMethodCode == code } ?: return@setState this
        copy(
            selectedPaymentMethod = method,
            // Choosing card payment with no card yet opens the card screen.
            event = if (code == CARD && creditCard == null) LaunchCreditCardScreen(false) else TrackCheckoutEvent(CheckoutSection.PAYMENT_METHODS)
        )
    }

    /**
     * The false flag is the normal card choice; onErrorAction passes true for an order that is
     * already placed.
     */
    fun onCardDetailsClicked() = setState { copy(event = LaunchCreditCardScreen(false)) }

    /**
     * A card chosen on the card screen. When it was chosen to pay for an order that is already
     * placed, its payment is authorised straight away.
     */
    fun onCardSelected(card: Card?, isAuthorizingPayment: Boolean = false) {
        setState {
            // Picking a card also switches to the card method when the list offers it; a null card
            // clears the stored card but keeps the method.
            copy(creditCard = card, selectedPaymentMethod = paymentMethods.firstOrNull { it.PaymentMethodCode == CARD } ?: selectedPaymentMethod)
        }
        // authorizePayment returns without a request when no orderCode is set.
        if (isAuthorizingPayment && card != null) authorizePayment(card)
    }

    fun toggleCreditNote(creditCode: String, isSelected: Boolean) = setState {
        // Totals are recomputed because ticking or unticking changes how much each ticked note
        // covers.
        copy(creditNotes = creditNotes.map { if (it.originalNote.creditCode == creditCode) it.copy(isSelected = isSelected) else it }).withTotals()
    }

    /*── Back order ────────────────────────────────────────────────────*/

    fun setSendOption(option: SendResult) = setState {
        // Both option fields take the same value, and the error outline from a failed check is
        // cleared.
        copy(selectedBackOrderDeliveryOption = option, backOrderDeliveryOption = option, isBODeliveryOptionsContainerErrorOn = false)
    }

    fun onBackOrderOptionSelected(option: SendResult) = setSendOption(option)

    /*── Summary ────────────────────────────────────────────────────────*/

    /** A tap on an order line goes back to the cart, where lines are changed. */
    fun onSummaryRowClicked(row: CheckoutRow) = setState { copy(event = BackToCartEvent) }

    /**
     * Works out the totals: lines, less the coupon, plus shipping (free with a free-shipping
     * coupon), plus tax at the lines' rate; credit notes are used in the order they were ticked
     * until the total is covered, and the rest is charged.
     */
    private fun CheckoutState.withTotals(): CheckoutState {
        // Sums the lines' extended prices and the lines' own tax.
        val lines = cartItems.sumOf { it.productExtPrice }
        val lineTax = cartItems.sumOf { it.productTax }
        // With 100.00 in lines and 10.00 in tax the rate is 0.1, applied later to the discounted
        // total plus shipping. With no line value the rate is 0, which avoids dividing by zero.
        val rate = if (lines > 0) lineTax / lines else 0.0
        val coupon = validCouponCode?.Result
        // Product coupons give a server-computed total; Percent coupons take that share of the
        // lines; any other type takes CouponValue as an amount. A value that does not parse counts
        // as 0. The result is clamped to 0..lines, so a 150.00 coupon on 100.00 of lines takes off
        // 100.00.
        val discount = when {
            coupon == null -> 0.0
            coupon.CouponType.equals("Products", true) -> coupon.ProductTotalDiscount ?: 0.0
            // A value of 10 on 100.00 of lines gives 10.00.
            coupon.DiscountType.equals("Percent", true) -> lines * (coupon.CouponValue?.toDoubleOrNull() ?: 0.0) / 100
            else -> coupon.CouponValue?.toDoubleOrNull() ?: 0.0
        }.coerceIn(0.0, lines)
        // Free-shipping coupons zero the shipping; with no method chosen, shipping is 0.
        val shipping = if (coupon?.IsFreeShipping == true) 0.0 else selectedShippingMethod?.orderValueAmountCharge ?: 0.0
        // With 5.00 shipping: tax = round(95.00 × 0.1) = 9.50 and total = round(100 − 10 + 5 +
        // 9.5) = 104.50.
        val tax = round((lines - discount + shipping) * rate)
        val total = round(lines - discount + shipping + tax)
        // left is the amount still uncovered as ticked notes are walked in list order.
        var left = total
        // Unticked notes use nothing and stay enabled only while something is left to cover.
        val notes = creditNotes.map { note ->
            if (note.isSelected) {
                // With 104.50 due and ticked notes of 50.00 and 80.00, the first uses 50.00 and
                // the second 54.50, leaving 0.
                val use = minOf(note.balance, left)
                left = round(left - use)
                note.copy(amountToBeUsed = use, isEnabled = true)
            } else note.copy(amountToBeUsed = 0.0, isEnabled = left > 0)
        }
        // totalCreditsUsing is what the notes cover and finalAmountToCharge is the rest, so
        // together they make up orderTotal.
        return copy(
            subtotal = lines, discount = discount, shippingFee = shipping, tax = tax, taxRate = rate,
            orderTotal = total, creditNotes = notes, totalCreditsUsing = round(total - left), finalAmountToCharge = left
        )
    }

    /**
     * Rounds to cents: 9.456 → 945.6 → 946 → 9.46.
     */
    private fun round(amount: Double) = Math.round(amount * 100) / 100.0

    /*── Placing the order ─────────────────────────────────────────────*/

    /**
     * Checks the order (address, PO number, parcel note, back-order choice, payment and card) and
     * places it. The first check that fails is shown and its section scrolled to.
     */
    fun placeOrder() = withState { state ->
        val payable = state.finalAmountToCharge > 0
        val card = state.creditCard
        val payByCard = state.selectedPaymentMethod?.PaymentMethodCode == CARD
        // Checks run in screen order and only the first failure is reported. Payment checks apply
        // only when something is left to charge, so an order fully covered by credit notes needs
        // no method or card.
        val failed: Pair<ErrorCode, CheckoutSection>? = when {
            state.deliveryAddresses.isEmpty() -> ErrorCode.NO_ADDRESS_ADDED to CheckoutSection.DELIVERY_ADDRESS
            state.selectedShipTo == null -> ErrorCode.NO_DELIVERY_ADDRESS_SELECTED to CheckoutSection.DELIVERY_ADDRESS
            state.isPONumberRequired && state.pONumber.isNullOrBlank() -> ErrorCode.NO_PO_NUMBER to CheckoutSection.PO_NUMBER
            // Applies only when leaving the parcel, not for pickup, and only for the "Other" note,
            // which needs the typed note.
            state.leaveParcel && !state.isPickUpSelected && state.selectedParcelNote.equals("Other", true) && state.checkoutNote.isNullOrBlank() ->
                ErrorCode.EMPTY_CUSTOM_PARCEL_NOTE to CheckoutSection.PARCEL_NOTES
            // A choice is needed only while the options are visible, that is, when there is a
            // back-order message and there are back-ordered lines.
            state.areBODeliveryOptionsVisible && state.selectedBackOrderDeliveryOption == null ->
                ErrorCode.NO_BACK_ORDER_OPTION_SELECTED to CheckoutSection.BACK_ORDER_DELIVERY_OPTIONS
            payable && state.selectedPaymentMethod == null -> ErrorCode.NO_PAYMENT_SELECTED to CheckoutSection.PAYMENT_METHODS
            payable && payByCard && card == null -> ErrorCode.NO_CREDIT_CARD_DETAILS to CheckoutSection.PAYMENT_METHODS
            // Only saved cards are checked for expiry here.
            payable && payByCard && card is SavedCreditCard && card.isExpired -> ErrorCode.EXPIRED_CREDIT_CARD to CheckoutSection.PAYMENT_METHODS
            else -> null
        }
        if (failed != null) {
            setState {
                copy(
                    // A missing back-order choice opens the choices straight away.
                    event = if (failed.first == ErrorCode.NO_BACK_ORDER_OPTION_SELECTED) ShowBackOrderOptionsEvent else ShowError(error = failed.first),
                    scrollToEvent = ScrollTo(failed.second),
                    highlightOthersField = failed.first == ErrorCode.EMPTY_CUSTOM_PARCEL_NOTE,
                    isBODeliveryOptionsContainerErrorOn = failed.first == ErrorCode.NO_BACK_ORDER_OPTION_SELECTED
                )
            }
            return@withState
        }
        // The checked snapshot both builds the request and is passed to onOrderResult, so the
        // reply is judged by what was sent even if the user changes something meanwhile.
        NetworkRequest.service.placeOrder(buildOrder(state, payable && payByCard))
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request -> onOrderResult(state, request) }
    }

    private fun buildOrder(state: CheckoutState, payByCard: Boolean): PlaceOrderRequest {
        // placeOrder calls this only after its checks found a selected address.
        val address = state.selectedShipTo!!
        // No card goes into the request unless something is charged and the card method is chosen.
        val card = state.creditCard.takeIf { payByCard }
        return PlaceOrderRequest().apply {
            PoCode = state.pONumber.orEmpty()
            // A card payment sends the card method's term. Otherwise the chosen method's term is
            // sent, or the account term when no method is chosen, which the checks allow only when
            // nothing is charged.
            PaymentTermCode = if (payByCard) state.selectedPaymentMethod?.PaymentTermCode else (state.selectedPaymentMethod ?: accountPaymentMethod).PaymentTermCode
            ShippingMethodCode = state.selectedShippingMethod?.shippingMethodCode
            OrderNotes = state.notes.orEmpty()
            // Only top-level lines are sent, each with its unit price, quantity and unit of
            // measure; bundle components are not listed separately.
            LineItems = state.cartItems.map { item ->
                PojoCartItem().apply { ItemCode = item.itemCode; Price = item.productPrice; Quantity = item.quantity; UnitMeasure = item.unitMeasureCode }
            }
            // Only ticked notes with a non-zero share are sent, each with the amount that
            // withTotals assigned.
            CreditNotes = state.creditNotes.filter { it.isSelected && it.amountToBeUsed > 0 }
                .map { CreditNoteRequest(it.originalNote.creditCode, it.amountToBeUsed) }
            ConfirmCheckout = state.isCheckoutConfirmed
            // True only when the ETA line shows a cut-off that is still ahead.
            IsCutoff = state.orderETASecondLine is EtaCutOff
            // A chosen parcel note other than "Other" is sent as the note; for "Other", or when
            // the parcel is not left, the typed note is sent.
            ShippingNotes = if (state.leaveParcel && !state.selectedParcelNote.equals("Other", true)) state.selectedParcelNote else state.checkoutNote
            IsATL = state.leaveParcel
            CouponCode = state.validCouponCode?.Result?.CouponCode
            // A one-off sends no ShipToCode and fills its own fields below instead.
            ShiptoCode = address.ShipToCode.takeUnless { address.IsOneOff }
            UseOneOff = address.IsOneOff
            if (address.IsOneOff) {
                OneOffName = address.ShipToName; OneOffAddress = address.Address; OneOffPostal = address.PostalCode
                OneOffCity = address.City; OneOffState = address.State; OneOffCountry = address.Country
                OneOffPhone = address.Telephone; OneOffEmail = address.Email
            }
            // Any other option, or none, sends false.
            IsSendComplete = state.selectedBackOrderDeliveryOption == SendResult.SEND_COMPLETE
            // Local device time, unlike the UTC time used for the cut-off.
            DeviceDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            DeviceModel = DeviceInfo2.getDeviceModel()
            DeviceVersion = DeviceInfo2.getOsVersion()
            AppVersion = DeviceInfo2.getAppVersion()
            TransactionId = state.transactionId
            // A saved card is sent by its code; a new card is sent with its mapped details and the
            // save flag. With no card, neither is set.
            when (card) {
                is SavedCreditCard -> CreditCardCode = card.cardCode
                is NewCreditCard -> {
                    CreditCardInfo = CreditCardMapper.toCreditCardInfo(card, state.defaultBillTo)
                    IsSaveCardOnCheckout = card.shouldSave
                }
            }
        }
    }

    /**
     * sent is the state at the time of placing; the receiver is the current state.
     */
    private fun CheckoutState.onOrderResult(sent: CheckoutState, request: Async<PlaceOrderResponse>): CheckoutState {
        val data = request()?.getResult()
        return when {
            // The order counts as done when the sales order went in and either the payment
            // succeeded or no card charge was needed (no card, another method, or nothing to
            // charge).
            request is Success && data != null && data.SalesOrderSuccessful && (data.PaymentSuccessful || sent.creditCard == null ||
                sent.selectedPaymentMethod?.PaymentMethodCode != CARD || sent.finalAmountToCharge <= 0) -> {
                // A missing code becomes empty.
                val orderCode = data.SalesOrderCode.orEmpty()
                copy(
                    placeOrderRequest = request,
                    orderCode = orderCode,
                    checkoutResult = CheckoutSuccess(orderCode, defaultBillTo?.IsCreditHold == true),
                    event = OrderPlacedEvent(sent.cartItems, orderCode, sent.orderTotal)
                )
            }
            // The order went in but the card was not charged: pay with another card or put it on account.
            request is Success && data != null && data.SalesOrderSuccessful -> copy(
                placeOrderRequest = request,
                orderCode = data.SalesOrderCode,
                checkoutResult = CheckoutFail(data.PaymentMessage ?: data.SalesOrderMessage.orEmpty(), ErrorAction.RETRY_CARD_PAYMENT, ErrorAction.PUT_ON_ACCOUNT)
            )
            // The call succeeded but the order did not go in. The message is the first non-blank
            // of the order, payment and response messages; no orderCode is stored.
            request is Success -> copy(
                placeOrderRequest = request,
                checkoutResult = CheckoutFail(
                    listOfNotNull(data?.SalesOrderMessage, data?.PaymentMessage, request()?.Message).firstOrNull { it.isNotBlank() }.orEmpty(),
                    ErrorAction.TRY_AGAIN, ErrorAction.GO_BACK
                )
            )
            // Shows the exception's message, which may be empty, with the retry and back choices.
            request is Fail -> copy(
                placeOrderRequest = request,
                checkoutResult = CheckoutFail(request.error.message.orEmpty(), ErrorAction.TRY_AGAIN, ErrorAction.GO_BACK)
            )
            else -> copy(placeOrderRequest = request)
        }
    }

    /** Pays a placed order by card; a declined card offers another card or the account again. */
    private fun authorizePayment(card: Card) = withState { state ->
        val orderCode = state.orderCode ?: return@withState
        // A new card is sent with its mapped details; a saved card with an empty info object plus
        // its code, and the save flag applies only to new cards.
        val info = if (card is NewCreditCard) CreditCardMapper.toCreditCardInfo(card, state.defaultBillTo) else CreditCardInfo()
        NetworkRequest.service.authorizePayment(
            orderCode, paymentMethods(state).PaymentTermCode, (card as? SavedCreditCard)?.cardCode ?: "",
            (card as? NewCreditCard)?.shouldSave ?: false, info
        ).compose(RequestTransformers.defaultSchedulers())
            .execute { request -> onPaymentResult(state, request) }
    }

    /**
     * If the list has no card method, a method is built with the card code as both its method code
     * and its term.
     */
    private fun paymentMethods(state: CheckoutState): Result =
        state.paymentMethods.firstOrNull { it.PaymentMethodCode == CARD } ?: Result().apply { PaymentMethodCode = CARD; PaymentTermCode = CARD }

    private fun CheckoutState.onPaymentResult(sent: CheckoutState, request: Async<AuthorizePaymentResponse>): CheckoutState {
        val result = request()?.Result
        return when {
            // An approved payment ends like an order placed normally.
            request is Success && result?.IsApproved == true -> copy(
                authorizeCCPaymentRequest = request,
                checkoutResult = CheckoutSuccess(orderCode.orEmpty(), defaultBillTo?.IsCreditHold == true),
                event = OrderPlacedEvent(sent.cartItems, orderCode.orEmpty(), sent.orderTotal)
            )
            // A declined or failed payment offers the same two choices again. The message is the
            // result's, else the response's, else the exception's.
            request is Success || request is Fail -> copy(
                authorizeCCPaymentRequest = request,
                checkoutResult = CheckoutFail(
                    result?.Message ?: request()?.Message ?: (request as? Fail)?.error?.message.orEmpty(),
                    ErrorAction.RETRY_CARD_PAYMENT, ErrorAction.PUT_ON_ACCOUNT
                )
            )
            else -> copy(authorizeCCPaymentRequest = request)
        }
    }

    /** What the buttons of the order error dialog do. */
    fun onErrorAction(action: ErrorAction) = withState { state ->
        when (action) {
            // Runs all the checks again and places the order from the current state.
            ErrorAction.TRY_AGAIN -> placeOrder()
            ErrorAction.GO_BACK -> setState { copy(event = NavigateBackEvent) }
            // true marks the card screen as paying the placed order, as opposed to the false used
            // while choosing payment.
            ErrorAction.RETRY_CARD_PAYMENT -> setState { copy(event = LaunchCreditCardScreen(true)) }
            // The order stays on the account, to be paid like any account order.
            ErrorAction.PUT_ON_ACCOUNT -> setState {
                // No request is sent: the state simply moves to success for the order already
                // placed.
                copy(
                    checkoutResult = CheckoutSuccess(state.orderCode.orEmpty(), defaultBillTo?.IsCreditHold == true),
                    event = OrderPlacedEvent(state.cartItems, state.orderCode.orEmpty(), state.orderTotal)
                )
            }
        }
    }

    /** Done on the order confirmation: back to the (now empty) cart. */
    fun onOrderConfirmed() = setState { copy(isCheckoutConfirmed = true, event = BackToCartEvent) }

    /*── Analytics ───────────────────────────────────────────────────────*/

    fun trackCheckout(step: CheckoutSection, state: CheckoutState) =
        analyticsManager.trackScreen(ScreenName.CHECKOUT, bundleOf("step" to step.name, "num_items" to state.cartItems.size))

    /**
     * Logs the given lines in place of the lines held in state.
     */
    fun logPurchase(items: List<CartItem>, orderNumber: String) = withState { state ->
        checkoutAnalytics.logPurchase(orderNumber, state.copy(cartItems = items))
    }

    fun logPurchaseQuantity(quantity: Int, orderTotal: Double) {
        // Stored as text user properties; the value comes from Double.toString, for example
        // "104.5".
        analyticsManager.setUserProperty("last_order_units", quantity.toString())
        analyticsManager.setUserProperty("last_order_value", orderTotal.toString())
    }

    companion object : MavericksViewModelFactory<CheckoutViewModel, CheckoutState> {
        /**
         * The payment method code compared throughout to detect card payment.
         */
        private const val CARD = "Credit Card"

        /** Payment on account ("Check/Cheque"). */
        val accountPaymentMethod: Result = Result().apply {
            // Its term is used when no method is chosen, which placeOrder allows only when nothing
            // is charged.
            PaymentMethodCode = "Check/Cheque"
            PaymentTermCode = "ACCOUNT"
        }

        /**
         * Takes the dependencies from the application instance.
         */
        override fun create(viewModelContext: ViewModelContext, state: CheckoutState): CheckoutViewModel =
            CheckoutViewModel(
                initialState = state,
                cartRepository = TeldevikApp.getInstance().cartRepository,
                analyticsManager = TeldevikApp.getInstance().analyticsManager
            )

        /** The parcel notes to pick from, as the address form offers them. */
        override fun initialState(viewModelContext: ViewModelContext): CheckoutState =
            CheckoutState(parcelNotes = viewModelContext.activity.resources.getStringArray(R.array.special_delivery_instructions).toList())
    }
}
