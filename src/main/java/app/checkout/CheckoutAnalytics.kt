/*
 * Turns checkout data into analytics events. Each method builds a bundle from its arguments and
 * passes it, with a fixed event type, to the injected Analytics instance; the class keeps no state
 * of its own. Address presence is judged through RegionSettings.isAddressIncomplete, and currency
 * comes from RegionSettings.currencyCode.
 */
package app.checkout

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import analytics.items.toItemArray
import analytics.items.toPairArray
import androidx.core.os.bundleOf
import app.shared.RegionSettings
import com.teldevik.core.entities.CartItem
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.ShippingMethod
import com.elteren.teldevik.ui.checkout2.CheckoutState

/**
 * Analytics helper for the checkout flow.
 * Handles all analytics event logging functionality.
 */
class CheckoutAnalytics(
    private val analyticsManager: Analytics
) {

    /**
     * Log when checkout page is viewed.
     */
    fun logCheckoutPageSeen(totalItemCount: Int, activeAddress: AddressItem?) {
        // False when no address is given; otherwise true only if the address is not reported
        // incomplete.
        val hasAddress = activeAddress?.let { !RegionSettings.isAddressIncomplete(it) } ?: false

        analyticsManager.logEvent(AnalyticsEvent.CHECKOUT_PAGE_SEEN, bundleOf(
            "num_items" to totalItemCount,
            "has_existing_address" to hasAddress,
            "state" to activeAddress?.State
        ))
    }

    /**
     * Log when user initiates add shipping address flow.
     */
    fun logAddShippingAddressInitiated(state: CheckoutState) {
        // Only the last delivery address is checked; an empty list or an incomplete last entry
        // gives false.
        val hasAddress = state.deliveryAddresses.lastOrNull()?.takeUnless {
            RegionSettings.isAddressIncomplete(it)
        } != null

        analyticsManager.logEvent(AnalyticsEvent.ADD_SHIPPING_ADDRESS_INITIATED, bundleOf(
            "source" to ScreenName.CHECKOUT.title,
            "has_existing_address" to hasAddress
        ))
    }

    /**
     * Log when shipping options are viewed.
     */
    fun logShippingOptionsSeen(shippingOptions: List<ShippingMethod>) {
        // Options with a null description give an empty string to toPairArray, and the resulting
        // pairs are spread as the event's bundle entries.
        val mutableMap = shippingOptions.toPairArray { it.shippingMethodDescription ?: "" }

        analyticsManager.logEvent(
            AnalyticsEvent.SHIPPING_OPTIONS_SEEN,
            bundleOf(*mutableMap)
        )
    }

    /**
     * Log when checkout begins.
     */
    fun logBeginCheckout(cartItems: List<CartItem>, subtotal: Double) {
        analyticsManager.logEvent(
            AnalyticsEvent.BEGIN_CHECKOUT,
            bundleOf(
                "currency" to RegionSettings.currencyCode,
                "value" to subtotal,
                "items" to cartItems.toItemArray {
                    // Each cart item becomes one item entry with its name, description, price and
                    // quantity, all under the fixed category Cart.
                    this.itemName(it.itemName)
                    this.itemDescription(it.itemDescription)
                    this.itemCategory("Cart")
                    this.price(it.productPrice)
                    this.quantity(it.quantity)
                }
            )
        )
    }

    /**
     * Log when shipping option is selected.
     */
    fun logShippingOptionSelected(selectedOption: ShippingMethod) {
        analyticsManager.logEvent(
            AnalyticsEvent.SHIPPING_OPTION_SELECTED,
            bundleOf("shipping_option" to (selectedOption.shippingMethodDescription ?: ""))
        )
    }

    /**
     * Log purchase completion.
     */
    fun logPurchase(orderId: String, state: CheckoutState) {
        // Null when no valid coupon result is held; the null is still put in the bundle under
        // coupon.
        val couponCode = state.validCouponCode?.Result?.CouponCode

        // value carries the subtotal alone, while the shipping fee and tax go under their own
        // keys.
        analyticsManager.logEvent(
            AnalyticsEvent.PURCHASE,
            bundleOf(
                "currency" to RegionSettings.currencyCode,
                "value" to state.subtotal,
                "transaction_id" to orderId,
                "coupon" to couponCode,
                "shipping" to state.shippingFee,
                "tax" to state.tax,
                "items" to state.cartItems.toItemArray {
                    // Items are built the same way as in logBeginCheckout, here from the state's
                    // cart items.
                    this.itemName(it.itemName)
                    this.itemDescription(it.itemDescription)
                    this.itemCategory("Cart")
                    this.price(it.productPrice)
                    this.quantity(it.quantity)
                }
            )
        )
    }
}
