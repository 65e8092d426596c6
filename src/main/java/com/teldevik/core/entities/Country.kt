/*
 * Lists the two supported countries, each with a display name.
 */
package com.teldevik.core.entities

enum class Country(val countryName: String) {
    AUSTRALIA(countryName = "Australia"), NEW_ZEALAND(countryName = "New Zealand")
}
