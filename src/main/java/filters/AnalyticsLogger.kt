/*
 * Turns product list actions into analytics events. Each track method builds one bundle of keyed
 * values and passes it with a fixed AnalyticsEvent to analytics.logEvent. Methods taking a screen
 * mode name the list through listName, and login state goes out as the text logged_in or
 * logged_out. Each call logs exactly one event; nothing is batched.
 */
package filters

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf

/**
 * The product list's analytics events (ProductsListViewModel's log* calls), sent through [analytics].
 * The screen mode names the list an item was seen in: 0 product list, 1 frequently ordered items,
 * 2 search results.
 */
class AnalyticsLogger(private val analytics: Analytics) {

    /**
     * Any mode other than 1 or 2, including 0 and null, falls to the product list name; for
     * example, 2 gives the search results title.
     */
    private fun listName(screenMode: Int?): String = when (screenMode) {
        1 -> ScreenName.FREQUENTLY_ORDERED_ITEMS_PAGE.title
        2 -> ScreenName.SEARCH_RESULTS_PAGE.title
        else -> ScreenName.PRODUCT_LIST.title
    }

    /**
     * The quantity is sent as given, so a caller's change size or total passes straight through.
     */
    fun trackAddToCart(productId: String, productName: String, quantity: Int) {
        analytics.logEvent(
            AnalyticsEvent.ADD_TO_CART,
            bundleOf("item_id" to productId, "item_name" to productName, "quantity" to quantity)
        )
    }

    /**
     * It uses the same keys as add to cart, so the two events line up by item.
     */
    fun trackRemoveFromCart(productId: String, productName: String, quantity: Int) {
        analytics.logEvent(
            AnalyticsEvent.REMOVE_FROM_CART,
            bundleOf("item_id" to productId, "item_name" to productName, "quantity" to quantity)
        )
    }

    /**
     * has_content is derived from the count: cartCount 0 gives false, and 3 gives true.
     */
    fun trackCartCount(screenMode: Int?, cartCount: Int, isUserLoggedIn: Boolean) {
        analytics.logEvent(
            AnalyticsEvent.CART_ICON_TAPPED,
            bundleOf(
                "source" to listName(screenMode),
                "num_items" to cartCount,
                "has_content" to (cartCount > 0),
                "status" to if (isUserLoggedIn) "logged_in" else "logged_out"
            )
        )
    }

    /**
     * Item views and selections send the same keys and differ only in event type.
     */
    fun trackItemView(screenMode: Int?, itemName: String) {
        analytics.logEvent(
            AnalyticsEvent.VIEW_ITEM,
            bundleOf("item_name" to itemName, "item_list_name" to listName(screenMode))
        )
    }

    fun trackItemSelection(screenMode: Int?, itemName: String) {
        analytics.logEvent(
            AnalyticsEvent.SELECT_ITEM,
            bundleOf("item_name" to itemName, "item_list_name" to listName(screenMode))
        )
    }

    /**
     * Logs VIEW_PRODUCTS_LIST with one product's id and name and no list name.
     */
    fun trackProductView(productId: String, productName: String) {
        analytics.logEvent(
            AnalyticsEvent.VIEW_PRODUCTS_LIST,
            bundleOf("item_id" to productId, "item_name" to productName)
        )
    }

    /**
     * content_type is always the literal Category; item_id carries the category code.
     */
    fun trackCategorySelected(categoryCode: String) {
        analytics.logEvent(
            AnalyticsEvent.SELECT_CONTENT,
            bundleOf("item_id" to categoryCode, "content_type" to "Category")
        )
    }

    fun trackSearchTerm(searchTerm: String) {
        analytics.logEvent(AnalyticsEvent.SEARCH, bundleOf("search_term" to searchTerm))
    }

    /**
     * Every number is passed unchanged; for example, 40 results over 2 pages with 1 seen logs 40,
     * 2 and 1.
     */
    fun trackSearchResults(isLoggedIn: Boolean, totalResults: Int, totalPages: Int, pagesSeen: Int, searchTerm: String) {
        analytics.logEvent(
            AnalyticsEvent.SEARCH_RESULTS_SEEN,
            bundleOf(
                "search_term" to searchTerm,
                "num_results" to totalResults,
                "num_pages" to totalPages,
                "pages_seen" to pagesSeen,
                "status" to if (isLoggedIn) "logged_in" else "logged_out"
            )
        )
    }
}
