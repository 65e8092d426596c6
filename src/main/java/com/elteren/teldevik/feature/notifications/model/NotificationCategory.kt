/*
 * Maps a notification's type string to a category, then each category to a list tag string, a tag
 * colour and whether a view action is shown. Every lookup goes through fromNotificationType, which
 * scans the entries in order and compares case-insensitively. A null or unknown type therefore
 * reaches the null branches: no label, grey colour, no action.
 */
package com.elteren.teldevik.feature.notifications.model

import app.notification.pages.Notification
import app.notification.pages.NotificationColor
import com.elteren.teldevik.R

/**
 * Where a tapped notification leads, named by the notification's type. The type names are those
 * of the push messages (push.NotificationType), so an order notification is typed ORDER_DETAILS.
 */
enum class NotificationCategory(private val type: String) {
    /**
     * Lookup uses the type string, not the enum name, so ORDER matches "order_details" in any case
     * but never "ORDER".
     */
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

        /**
         * The list tag of a notification type: order, account (invoices, payments, the yearly
         * summary), product (products, categories, cart, checkout, specials) or news; null for an
         * unknown type.
         */
        fun tagLabelRes(type: String?): Int? = when (fromNotificationType(type)) {
            ORDER -> R.string.notification_tag_order
            INVOICE, PAYMENT, ACCOUNT, WRAPPED -> R.string.notification_tag_account
            PRODUCT, CATEGORY, CART, CHECKOUT, SPECIALS -> R.string.notification_tag_product
            HUB, GENERAL, TOPIC, OTHERS -> R.string.notification_tag_news
            // The when lists every entry plus null with no else, so a new entry fails to compile
            // until it joins a group here and in tagColor.
            null -> null
        }

        /** The tag's colour, by the same groups as [tagLabelRes]; grey for an unknown type. */
        fun tagColor(type: String?): NotificationColor = when (fromNotificationType(type)) {
            ORDER -> NotificationColor.Green
            INVOICE, PAYMENT, ACCOUNT, WRAPPED -> NotificationColor.Blue
            PRODUCT, CATEGORY, CART, CHECKOUT, SPECIALS -> NotificationColor.Yellow
            HUB, GENERAL, TOPIC, OTHERS -> NotificationColor.Cyan
            null -> NotificationColor.Gray
        }

        /** A notification of a known type has a button that opens where it leads. */
        fun showsAction(notification: Notification): Boolean =
            fromNotificationType(notification.notificationType) != null

        /**
         * Every known type gets the same label; "hub" gives notification_action_view, and an
         * unknown type gives null.
         */
        fun actionLabelRes(type: String?): Int? =
            fromNotificationType(type)?.let { R.string.notification_action_view }

        /**
         * The type is not read: every type, known or not, gets the same icon.
         */
        fun actionIconRes(type: String?): Int = R.drawable.ic_notification_action
    }
}
