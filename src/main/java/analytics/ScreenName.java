/*
 * Names each screen the app reports through trackScreen, paired with the readable title getTitle
 * returns. Every title in the list is distinct, so a title leads back to exactly one constant; the
 * notes on the chat and share entries rely on that, and a new entry must keep it.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenName {
    HOME("Home"),
    /**
     * The title adds Account, so it does not simply repeat the constant name.
     */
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
    /**
     * CHAT and TELDEVIK_SHARE_CHAT have the titles "Chat" and "Chat Page", so the two stay distinct
     * in reports.
     */
    CHAT("Chat"),
    LISTS("Lists"),
    SPECIALS("Specials"),
    ADD_CARD("Add Card"),
    CART("Cart"),
    CHECKOUT("Checkout"),
    ADD_GIFT("Add Gift"),
    CATEGORY_LIST("Category List"),
    LIST_DETAILS("List Details"),
    USERS_LIST("Users List"),
    HELP("Help"),
    /**
     * CREDIT_DETAILS reports as Credits View, matching the Credits List naming rather than its own
     * constant name.
     */
    CREDIT_DETAILS("Credits View"),
    SCAN_BARCODE("Scan Barcode"),
    /**
     * The TELDEVIK_SHARE titles have no prefix, so only the title text tells them apart from other
     * screens.
     */
    TELDEVIK_SHARE_FEED("Share Feed"),
    TELDEVIK_SHARE_CREATE_POST("Create Post"),
    TELDEVIK_SHARE_SEND_OFFER("Send Offer"),
    TELDEVIK_SHARE_CHAT("Chat Page"),
    TELDEVIK_SHARE_DETAILED_POST("Detailed Post Page"),
    INTRO_PAGE("Intro Page"),
    SIGN_UP_PAGE("Sign Up Page"),
    SEARCH_RESULTS_PAGE("Search Results Page"),
    FREQUENTLY_ORDERED_ITEMS_PAGE("Frequently Ordered Items Page"),
    /**
     * Its title Login differs from the lower-case login string of AnalyticsEvent.LOGIN, so the two
     * enums cannot stand in for each other.
     */
    LOGIN("Login");

    /**
     * Constants in declaration order; adding one mid-list shifts later ordinals.
     */
    private static final EnumEntries<ScreenName> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String title;

    ScreenName(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
