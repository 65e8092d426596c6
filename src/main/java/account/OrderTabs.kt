/*
 * Lists the account screen's tabs, each with the string that selects it and the screen name
 * analytics reports for it.
 */
package account

import analytics.ScreenName

/**
 * The account screen's tabs, by the value its "tab" argument and deep links carry; the tab strip
 * tags each tab with that value, and analytics names the tab by its screen.
 */
enum class OrderTabs(val value: String, val screenName: ScreenName) {
    /**
     * tabId and key both return value, so changing a value changes the tab argument, the tab-strip
     * tag and the state key together.
     */
    TAB_DASHBOARD("dashboard", ScreenName.DASHBOARD),
    TAB_ORDERS("orders", ScreenName.ORDER_LIST),
    TAB_INVOICES("invoices", ScreenName.INVOICE_LIST),
    TAB_CREDITS("credits", ScreenName.CREDITS_LIST),
    TAB_BILLING("billing", ScreenName.RECEIPT_LIST),
    TAB_ADDRESS_BOOK("address_book", ScreenName.ADDRESS_BOOK),
    TAB_USERS("users", ScreenName.USERS_LIST);

    /** The tag of this tab in the account screen's tab strip. */
    val tabId: String get() = value

    /** The value the account state selects this tab by. */
    val key: String get() = value
}
