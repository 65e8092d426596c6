package com.elteren.teldevik.feature.notifications.model

/**
 * Where a tapped notification leads, named by the notification's type. The type names are those
 * of the push messages (push.NotificationType), so an order notification is typed ORDER_DETAILS.
 */
enum class NotificationCategory(private val type: String) {
    ORDER("ORDER_DETAILS"),
    INVOICE("INVOICE"),
    PAYMENT("PAYMENT"),
    PRODUCT("PRODUCT"),
    CHECKOUT("CHECKOUT"),
    CART("CART"),
    CATEGORY("CATEGORY"),
    ACCOUNT("ACCOUNT"),
    HUB("HUB"),
    SPECIALS("SPECIALS"),
    WRAPPED("WRAPPED"),
    GENERAL("GENERAL"),
    TOPIC("TOPIC"),
    OTHERS("OTHERS");

    companion object {
        /** Matched by name in any case; null for a missing or unknown type. */
        fun fromNotificationType(type: String?): NotificationCategory? =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) }
    }
}
