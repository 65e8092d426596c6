/*
 * Turns cart actions into analytics events sent through the injected Analytics instance. It
 * implements the CartAnalytics contract and adds three more tracking calls. Each method builds one
 * bundle of flat item fields and, where present, an items array made by buildAnalyticsItems, then
 * logs it once. Nothing is stored between calls.
 */
package app.cart.events

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.items.buildAnalyticsItems
import androidx.core.os.bundleOf
import app.loyalty3.LoyaltySection
import com.elteren.teldevik.network.response.CartItem2
import com.elteren.teldevik.ui.cart.CartAnalytics

class CartAnalyticsTracker(
    private val analyticsManager: Analytics
) : CartAnalytics {

    /**
     * The single product is wrapped in a one-element list of Triple, so buildAnalyticsItems yields
     * one item. The caller's list is attached to that item, not to the top-level bundle.
     */
    override fun logAddToCartAnalyticsEvent(productId: String, productName: String, quantity: Int, source: String, list: List<Any?>?) {
        analyticsManager.logEvent(
            AnalyticsEvent.ADD_TO_CART,
            bundleOf(
                "item_id"          to productId,
                "item_name"        to productName,
                "item_list_name"   to source,
                "quantity"         to quantity,
                "items" to buildAnalyticsItems(
                    listOf(Triple(productId, productName, quantity))
                ) { b, (id, name, qty) ->
                    b.itemId = id
                    b.itemName = name
                    // Inside the item the list name is always "Cart", while the top-level
                    // item_list_name carries source.
                    b.itemListName = "Cart"
                    b.quantity = qty
                    b.items = list
                }
            )
        )
    }

    override fun logViewItemEvent(
        productId: String,
        productName: String,
        source: String,
        list: List<Any?>?
    ) {
        analyticsManager.logEvent(
            AnalyticsEvent.VIEW_ITEM,
            bundleOf(
                "item_id"          to productId,
                "item_name"        to productName,
                "item_list_name"   to source,
                "items" to buildAnalyticsItems(
                    listOf(Pair(productId, productName))
                ) { b, (id, name) ->
                    b.itemId = id
                    b.itemName = name
                    // Unlike the add-to-cart item, this item repeats the caller's source as its
                    // list name.
                    b.itemListName = source
                    b.items = list
                }
            )
        )
    }

    fun trackCloseRecommendedAccessories() {
        // Passing null sends the event with no parameters.
        analyticsManager.logEvent(AnalyticsEvent.CLOSE_RECOMMENDED_ACCESSORIES, null)
    }

    /**
     * Removal of a single product, with the list name fixed to "Cart" and no items array.
     */
    fun trackRemoveFromCart(productId: String, productName: String, quantity: Int) {
        analyticsManager.logEvent(
            AnalyticsEvent.REMOVE_FROM_CART,
            bundleOf(
                "item_id"        to productId,
                "item_name"      to productName,
                "item_list_name" to "Cart",
                "quantity"       to quantity
            )
        )
    }

    /**
     * Logs one event for the whole batch, holding only an items array. The event is logged even if
     * the filter leaves no items.
     */
    fun trackRemoveCartItems(items: List<CartItem2>) {
        // "My Offer" reward items are left out of the removal event
        val filtered = items.filter { it.rewardType != LoyaltySection.MyOffer.label }
        analyticsManager.logEvent(
            AnalyticsEvent.REMOVE_FROM_CART,
            bundleOf(
                "items" to buildAnalyticsItems(filtered) { b, i ->
                    b.itemId = i.itemName
                    b.itemName = i.itemDescription
                    b.itemListName = "Cart"
                    b.quantity = i.quantity
                }
            )
        )
    }
}
