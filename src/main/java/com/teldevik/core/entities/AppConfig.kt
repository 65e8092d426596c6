/*
 * Groups sign-up flags, a tax rate, checkout and low-value-order texts with their threshold, a
 * support phone number and a required category version into one immutable value.
 */
package com.teldevik.core.entities

// Application configuration values.
@Deprecated(
    message = "AppConfig is deprecated."
)
data class AppConfig(
    val enable2FA: Boolean,
    val requireLoginAfterRegistration: Boolean,
    val globalTaxRate: Double,
    val checkoutConfirmationTitle: String,
    val checkoutConfirmationSubtitle: String,
    val checkoutConfirmationBody: String,
    val supportPhoneNumber: String,
    val requiredCategoryVersion: Int,
    val lowValueOrderTitle: String,
    val lowValueOrderMessage: String,
    val lowValueOrderThreshold: Double
) {
    companion object {
        fun dummy(): AppConfig {
            // Fills every field with false, zero or an empty string.
            return AppConfig(false, false, 0.0, "", "", "", "", 0, "", "", 0.0)
        }
    }
}
