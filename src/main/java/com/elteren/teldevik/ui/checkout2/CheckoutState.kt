/*
 * Holds everything the checkout screen shows or submits: the status of each backend call, the
 * address, shipping, payment and coupon choices, the money totals, the ETA and back-order
 * settings, and the confirmation and loyalty text. The totals are stored as given, while the
 * getters in the class body derive shipping, pickup, back-order and loyalty-banner values from the
 * stored fields on each read. The transactionId default creates a fresh random UUID only when a
 * state is built without that argument. Because copy() passes the current values by default, the
 * same id stays with every later state derived from it.
 */
package com.elteren.teldevik.ui.checkout2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.checkout.CheckoutEvent
import app.checkout.CheckoutState2
import app.checkout.CreditNoteWrapper
import app.checkout.BackOrderChoice
import app.checkout.EtaHidden
import app.checkout.EtaState
import app.checkout.ScrollTo
import app.checkout.SendResult
import app.loyalty3.LoyaltyBannerInfo
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.CartItem
import com.teldevik.core.entities.DispatchDetails
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.ETASummaryResult
import com.elteren.teldevik.network.response.ShippingMethod
import com.elteren.teldevik.ui.checkout.modals.coupon.PojoCoupon
import com.elteren.teldevik.ui.checkout.modals.defaultCheckout.DefaultBillTo
import com.elteren.teldevik.ui.checkout.modals.payment.Result
import payment.Card
import java.util.UUID

/**
 * Immutable MvRx state for the checkout screen; every change produces a copy, so derived values
 * below are recomputed on each read rather than stored. Each request field defaults to
 * Uninitialized so the screen can tell an untouched call from one in flight.
 */
data class CheckoutState(
    val detailsRequest: Async<Any?> = Uninitialized,
    val paymentMethodsRequest: Async<Any?> = Uninitialized,
    val refreshETARequest: Async<Any?> = Uninitialized,
    val applyCouponRequest: Async<Any?> = Uninitialized,
    val setAsDefaultRequest: Async<Any?> = Uninitialized,
    val setAsCurrentRequest: Async<Any?> = Uninitialized,
    val placeOrderRequest: Async<Any?> = Uninitialized,
    val authorizeCCPaymentRequest: Async<Any?> = Uninitialized,
    val oneOffMoreDetailsRequest: Async<Any?> = Uninitialized,
    val loggedInUserDetailsRequest: Async<Any?> = Uninitialized,
    val addressRequest: Async<Any?> = Uninitialized,
    val notesRequest: Async<Any?> = Uninitialized,
    val creditNotesRequest: Async<Any?> = Uninitialized,

    val checkoutNote: String? = null,
    val selectedShipTo: AddressItem? = null,
    val isShowShippingOptionsSection: Boolean = false,
    val isShowShippingOptionsDialog: Boolean = false,
    val selectedShippingMethod: ShippingMethod? = null,
    val selectedPaymentMethod: Result? = null,
    val creditCard: Card? = null,
    val validCouponCode: PojoCoupon? = null,
    val defaultBillTo: DefaultBillTo? = null,
    val defaultShipTo: AddressItem? = null,
    val subtotal: Double = 0.0,
    val shippingFee: Double = 0.0,
    val tax: Double = 0.0,
    val discount: Double = 0.0,
    val orderTotal: Double = 0.0,
    val pONumber: String? = null,
    val notes: String? = null,
    val isPONumberRequired: Boolean = false,
    val shouldShowCheckoutConfirmationBeforeCheckout: Boolean = false,
    val canAddNewAddress: Boolean = true,
    val showCouponSection: Boolean = true,
    val highlightOthersField: Boolean = false,
    val deliveryAddresses: List<AddressItem> = emptyList(),
    val oneOffAddress: Pair<AddressItem, Int>? = null,
    val parcelNotes: List<String> = emptyList(),
    val paymentMethods: List<Result> = emptyList(),
    val creditNotes: List<CreditNoteWrapper> = emptyList(),
    val cartItems: List<CartItem> = emptyList(),
    val displayedShoppingCartRows: List<CheckoutRow> = emptyList(),
    val leaveParcel: Boolean = false,
    val selectedParcelNote: String? = null,
    val customParcelNote: String? = null,
    val isCheckoutConfirmed: Boolean = false,
    val isFormValid: Boolean = false,

    val checkoutResult: CheckoutState2? = null,
    val scrollToEvent: ScrollTo? = null,
    val event: CheckoutEvent? = null,
    val orderCode: String? = null,
    val finalAmountToCharge: Double = 0.0,
    val totalCreditsUsing: Double = 0.0,

    val isETAFeatureEnabled: Boolean = false,
    val areETAViewsVisible: Boolean = true,
    val isOrderAltWareHouseMessageVisible: Boolean = false,
    val altWarehouseMessage: String = "",
    val backOrderMessage: String = "",
    val orderETA: String = "",
    val orderETASecondLine: EtaState = EtaHidden,
    val selectedBackOrderDeliveryOption: SendResult? = null,
    val backOrderDeliveryOption: SendResult = SendResult.SEND_PARTIAL,
    val areBODeliveryOptionsVisible: Boolean = false,
    val etaSummary: ETASummaryResult? = null,
    val dispatchDetails: DispatchDetails? = null,
    val isBODeliveryOptionsContainerErrorOn: Boolean = false,
    val sendPartialType: BackOrderChoice = BackOrderChoice.WITH_IN_STOCK_ITEMS,
    val businessName: String? = null,
    val noticeMessage: String? = null,
    val transactionId: String = UUID.randomUUID().toString(),
    val isSurveyShown: Boolean = false,
    val taxRate: Double = 0.0,
    val checkoutConfirmationTitle: String = "",
    val checkoutConfirmationSubtitle: String = "",
    val checkoutConfirmationBody: String = "",
    val loyaltyBannerInfo: LoyaltyBannerInfo? = null,
    val isMyRewardsEnabled: Boolean = false
) : MvRxState {

    // Reads the list that the selected ship-to address carries in its ShippingMethods field. With
    // no address selected, or a null list, the result is empty, so canChangeShippingOption is
    // false. For example, an address offering two methods gives size 2, which enables the change
    // option.
    val shippingMethods: List<ShippingMethod>
        get() = selectedShipTo?.ShippingMethods.orEmpty()

    // Looks only at top-level cart lines, not bundle components, and takes the description of the
    // first one flagged as a loyalty item. It yields null when the cart is empty or no top-level
    // line is flagged.
    val loyaltyItemDescription: String?
        get() = cartItems.firstOrNull { it.isLoyaltyItem }?.itemDescription

    // The comparison with true makes a missing shipping method count as not pickup, so the result
    // is never null. For example, with selectedShippingMethod null the safe call gives null, and
    // null == true is false.
    val isPickUpSelected: Boolean
        get() = selectedShippingMethod?.isPickUp == true

    // The shipping option can be changed only when the address offers more than one.
    val canChangeShippingOption: Boolean
        get() = shippingMethods.size > 1

    // Lines (or bundle components) that will not ship with the in-stock part of the order.
    val backOrderItems: List<CartItem>
        get() = cartItems.flatMap { listOf(it) + it.bundleComponents }.filter { it.isBackOrder }

    // Both ways of sending an order that holds back-ordered lines.
    val backOrderOptions: List<SendResult>
        get() = listOf(SendResult.SEND_PARTIAL, SendResult.SEND_COMPLETE)

    // The banner needs both reward info inside loyaltyBannerInfo and the rewards feature flag.
    // Banner info with a null rewardInfo, or isMyRewardsEnabled set to false, gives false either
    // way.
    val hasLoyaltyBanner: Boolean
        get() =
            loyaltyBannerInfo?.rewardInfo != null && isMyRewardsEnabled
}
