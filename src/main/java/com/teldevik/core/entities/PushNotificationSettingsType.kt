/*
 * Pairs each notification settings category with a fixed string key.
 */
package com.teldevik.core.entities

enum class PushNotificationSettingsType(val key: String) {
    ORDER_UPDATES("OrderUpdates"),
    CART_ITEMS("CartItems"),
    ACCOUNT_DUE("AccountDue"),
    NEW_PRODUCTS("NewProducts"),
    PROMOTIONS("Promotions"),
    TELDEVIK_NEWS("TeldevikNews"),
    /**
     * This key does not match the constant's name.
     */
    STOCK_SHARING_NEW_POSTS("IxnoRiaNewPosts"),
    OTHERS("Others")
}
