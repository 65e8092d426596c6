/*
 * Lists the screens reported to analytics, each carrying the display name that screenName()
 * returns; the internal modifier keeps the enum visible only inside its module.
 */
package com.teldevik.core.entities

internal enum class AnalyticsScreen(private val screenName: String) {

    // Standard nav elements
    HOME("Home"),
    DASHBOARD("Account Dashboard"),
    ORDER_LIST("Order List"),
    ORDER_VIEW("Order View"),
    ORDER_TRACK("Order Track"),
    ORDER_REORDER("Order Re-Order"),
    INVOICE_LIST("Invoice List"),
    INVOICE_VIEW("Invoice View"),
    PAY_INVOICE("Pay Invoice"),
    CREDITS_LIST("Credits List"),
    RECEIPT_LIST("Receipt List"),
    RECEIPT_VIEW("Receipt View"),
    ADDRESS_BOOK("Address Book"),
    BILLING_ADDRESS("Billing Address"),
    SHIPPING_ADDRESS("Shipping Address"),
    ADD_NEW_ADDRESS("Add New Address"),
    SETTINGS("Settings"),
    PASSWORD("Password"),
    BUSINESS_DETAILS("Business Details"),
    PUSH_NOTIFICATION_SETTINGS("Push Notification Settings"),
    NOTIFICATIONS("Notifications"),
    TOPIC_PAGES("Topic Pages"),
    PRODUCT_LIST("Product List"),
    PRODUCT_PAGE("Product Page"),
    HUB_PAGE("Hub Page"),
    HUB_ARTICLE("Hub Article"),
    CHAT("Chat"),
    LISTS("Lists"),
    SPECIALS("Specials"),
    ADD_CARD("Add Card"),
    CART("Cart"),
    CHECKOUT("Checkout"),

    // Features elements
    USERS_LIST("Users List"),
    ADD_GIFT("Add Gift"),
    CATEGORY_LIST("Category List"),
    LIST_DETAILS("List Details"),

    /**
     * The reported name does not follow the constant's name here: CREDIT_DETAILS reports "Credits
     * View".
     */
    CREDIT_DETAILS("Credits View"),

    HELP("Help");

    /**
     * Returns the private constructor value, which is a readable label rather than the constant
     * name, e.g. ORDER_REORDER gives "Order Re-Order".
     */
    fun screenName() = screenName
}
