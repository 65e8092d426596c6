package com.teldevik.core.entities

/**
 * Has no IxnoRiaNewPosts flag, so that settings type cannot round-trip through these
 * preferences.
 */
data class PushNotificationPreferences(
    val orderUpdatesEnabled: Boolean,
    val cartItemsEnabled: Boolean,
    val accountDueEnabled: Boolean,
    val newProductsEnabled: Boolean,
    val promotionsEnabled: Boolean,
    val teldevikNewsEnabled: Boolean,
    val otherEnabled: Boolean
)
