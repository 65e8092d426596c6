/*
 * Holds app-wide settings such as tax rate, checkout texts and low-value order limits, in a form
 * kotlinx.serialization can encode and decode. EMPTY supplies a value with every field blank or
 * zero.
 */
package com.elteren.teldevik.common.preferences.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any field is missing from the input.
 */
@Serializable
data class AppConfig(
    val enable2FA: Boolean,
    val requireLoginAfterRegistration: Boolean,
    val globalTaxRate: Double,
    val checkoutConfirmationTitle: String,
    val checkoutConfirmationSubtitle: String,
    val checkoutConfirmationBody: String,
    val supportPhoneNumber: String,
    val requiredCategoryVersion: Int,
    val lowValueOrderTitle: String ,
    val lowValueOrderMessage: String ,
    val lowValueOrderThreshold : Double
) {
    companion object {
        /**
         * All flags are false, all numbers are zero and all texts are empty strings.
         */
        val EMPTY = AppConfig(
            enable2FA = false,
            requireLoginAfterRegistration = false,
            globalTaxRate = 0.0,
            checkoutConfirmationTitle = "",
            checkoutConfirmationSubtitle = "",
            checkoutConfirmationBody = "",
            supportPhoneNumber = "",
            requiredCategoryVersion = 0,
            lowValueOrderTitle = "",
            lowValueOrderMessage = "",
            lowValueOrderThreshold = 0.0
        )
    }
}
