/*
 * Each constant pairs a stored display name with a two-letter region code.
 */
package model

/**
 * The app's countries: code is the name the country choice stores, regionCode its ISO code.
 */
enum class Country(val code: String, val regionCode: String) {
    AUSTRALIA("Australia", "AU"),
    NEW_ZEALAND("New Zealand", "NZ")
}
