/*
 * Carries the signed-in customer's personal, business, address and notification details as one
 * immutable value.
 */
package com.teldevik.core.entities

/**
 * Callers must pass priceLevel, customerCode, contactCode and firstName, and only customerCode
 * among them is non-null. The remaining fields default to empty strings, false or null.
 */
data class LoggedInUser(
    val priceLevel: String?,
    val customerCode: String,
    val contactCode: String?,
    val firstName: String?,
    val lastName: String = "",
    val fullName: String = "",
    val email: String = "",
    val mobileNumber: String = "",
    val businessName: String = "",
    val taxNumber: String? = null,
    val electricalLicenseNumber: String = "",
    val businessEmail: String = "",
    val businessPhone: String = "",
    val requiredPO: Boolean = false,
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",
    val country: String = "",
    val receiveSMSDispatchNotifications: Boolean = false,
    val receiveAbandonCartNotifications: Boolean = false,
    val specialDeliveryNotes: String = "",
    val isOrderOnly: Boolean? = null,
)
