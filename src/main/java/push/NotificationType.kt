/*
 * Lookup goes by each constant's name, so renaming a constant changes which type strings match.
 */
package push

/**
 * The kinds of push message, named by the message's "type" value (matched by name, any case).
 * The messaging service styles and routes a notification by it, the splash routes a tapped one.
 */
enum class NotificationType {
    ORDER_DETAILS,
    PAYMENT,
    GENERAL,
    OTHERS,
    TOPIC,
    HUB,
    ACCOUNT,
    INVOICE,
    PRODUCT,
    CATEGORY,
    SPECIALS,
    CART,
    EXTERNAL,
    WRAPPED,
    STOCK_SHARING_POST,
    STOCK_SHARING_CHAT;

    /**
     * For example, "order_details" and "ORDER_DETAILS" both give ORDER_DETAILS, while
     * "Order-Details" gives null because hyphens are not mapped to underscores.
     */
    companion object {
        /** Null for a missing or unknown type. */
        fun fromType(type: String?): NotificationType? =
            entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
