/*
 * Lists the analytics events the app can log, each carrying the string that getValue returns.
 * Constant names and strings differ in several places, so code that needs the string must call
 * getValue rather than name().
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {

    /**
     * This first group uses lower snake_case strings that repeat the constant name.
     */
    SCREEN_VIEW("screen_view"),
    SIGN_UP("sign_up"),
    LOGIN("login"),
    SELECT_CONTENT("select_content"),
    SELECT_ITEM("select_item"),
    VIEW_ITEM("view_item"),
    SEARCH("search"),
    ADD_TO_CART("add_to_cart"),
    REMOVE_FROM_CART("remove_from_cart"),
    VIEW_CART("view_cart"),
    PURCHASE("purchase"),
    BEGIN_CHECKOUT("begin_checkout"),
    SHARE("share"),
    CLICK("click"),

    /**
     * These three strings use title case with spaces instead of snake_case.
     */
    VIEW_TOPIC("View Topic"),
    VIEW_PRODUCTS_LIST("View Products List"),
    VIEW_PRODUCT_PAGE("View Product Page"),
    /**
     * The string is shortened to close_reco and does not follow the constant name.
     */
    CLOSE_RECOMMENDED_ACCESSORIES("close_reco"),

    CHECKOUT_PAGE_SEEN("checkout_page_seen"),

    SHIPPING_OPTIONS_SEEN("shipping_options_seen"),
    SHIPPING_OPTION_SELECTED("shipping_option_selected"),

    VIEW_SEARCH_RESULTS("view_search_results"),
    SEARCH_RESULTS_SEEN("search_results_seen"),

    LANDING_PAGE_VISITED("landing_page_visited"),
    LOOK_AROUND_TAPPED("look_around_tapped"),
    INTRO_PAGE_SEEN("intro_page_seen"),

    ADD_SHIPPING_ADDRESS_INITIATED("add_shipping_address_initiated"),
    ADD_SHIPPING_ADDRESS_SUCCESSFUL("add_shipping_address_successful"),
    ADD_SHIPPING_ADDRESS_FAILED("add_shipping_address_failed"),

    LOGIN_INFO_SUBMISSION_INITIATED("login_info_submission_initiated"),
    LOGIN_INITIATED("login_initiated"),
    LOGIN_SUCCESSFUL("login_successful"),
    LOGIN_FAILED("login_failed"),

    CART_ICON_TAPPED("cart_icon_tapped"),

    /**
     * From here the strings write signup as one word, unlike SIGN_UP's sign_up, and cut PAGEn to a
     * bare digit: SIGN_UP_PAGE2_SUBMISSION_FAILED gives signup_2_submission_failed.
     */
    SIGN_UP_INITIATED("signup_initiated"),
    SIGN_UP_PAGE1_SUBMISSION_INITIATED("signup_1_submission_initiated"),
    SIGN_UP_PAGE1_SUBMISSION_SUCCESSFUL("signup_1_submission_successful"),
    SIGN_UP_PAGE1_SUBMISSION_FAILED("signup_1_submission_failed"),
    SIGN_UP_PAGE2_SUBMISSION_INITIATED("signup_2_submission_initiated"),
    SIGN_UP_PAGE2_SUBMISSION_SUCCESSFUL("signup_2_submission_successful"),
    SIGN_UP_PAGE2_SUBMISSION_FAILED("signup_2_submission_failed"),
    SIGN_UP_PAGE3_SUBMISSION_INITIATED("signup_3_submission_initiated"),
    SIGN_UP_PAGE3_SUBMISSION_SUCCESSFUL("signup_3_submission_successful"),
    SIGN_UP_PAGE3_SUBMISSION_FAILED("signup_3_submission_failed"),
    TERMS_AND_CONDITIONS_AGREED("terms_and_conditions_agreed"),
    PRIVACY_AND_SECURITY_AGREED("privacy_and_security_agreed");

    /**
     * Holds the constants in declaration order, as values() returns them; inserting a constant
     * mid-list shifts the ordinal of every later one.
     */
    private static final EnumEntries<AnalyticsEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    AnalyticsEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
