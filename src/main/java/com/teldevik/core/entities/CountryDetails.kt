/*
 * Describes the per-country rules for mobile and tax numbers: length limits, the mobile prefix,
 * mask index arrays from NumberMasks, a tax number label and a lowercase country code. The
 * companion's generate builds the fixed set of values for a given Country. It chooses each field
 * with an exhaustive when, so a new Country value would need a branch in every one of them.
 * Equality and hashing are written by hand because the two Array<Int> fields would otherwise
 * compare by reference.
 */
package com.teldevik.core.entities

import masks.NumberMasks

data class CountryDetails(
    val country: Country,
    val displayName: String,
    val mobileNumberMaxLength: Int,
    val mobileNumberMinLength: Int,
    val mobileNumberPrefix: String,
    val mobileNumberMaskIndices: Array<Int>,
    val taxNumberMaxLength: Int,
    val taxNumberMaskIndices: Array<Int>,
    val taxNumberDisplayName: String,
    val countryCode: String,
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or a different runtime class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as CountryDetails

        if (country != other.country) return false
        if (displayName != other.displayName) return false
        if (mobileNumberMaxLength != other.mobileNumberMaxLength) return false
        if (mobileNumberMinLength != other.mobileNumberMinLength) return false
        if (mobileNumberPrefix != other.mobileNumberPrefix) return false
        // Two separately built arrays holding the same indices in the same order count as equal
        // here.
        if (!mobileNumberMaskIndices.contentEquals(other.mobileNumberMaskIndices)) return false
        if (taxNumberMaxLength != other.taxNumberMaxLength) return false
        if (taxNumberDisplayName != other.taxNumberDisplayName) return false
        if (!taxNumberMaskIndices.contentEquals(other.taxNumberMaskIndices)) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same ten fields that equals compares, each step multiplying by 31, so equal
        // instances always produce the same hash.
        var result = country.hashCode()
        result = 31 * result + displayName.hashCode()
        // Int fields are added directly and serve as their own hash.
        result = 31 * result + mobileNumberMaxLength
        result = 31 * result + mobileNumberMinLength
        result = 31 * result + mobileNumberPrefix.hashCode()
        result = 31 * result + mobileNumberMaskIndices.contentHashCode()
        result = 31 * result + taxNumberMaxLength
        result = 31 * result + taxNumberMaskIndices.contentHashCode()
        result = 31 * result + taxNumberDisplayName.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    companion object {
        /**
         * Every when below covers both Country values without an else, so each field gets a
         * defined value for either country.
         */
        fun generate(country: Country): CountryDetails {
            return CountryDetails(
                country = country,
                displayName = when (country) {
                    Country.AUSTRALIA -> "Australia"
                    Country.NEW_ZEALAND -> "New Zealand"
                },
                mobileNumberMaxLength = when (country) {
                    // Australia accepts exactly 10 digits because min and max are both 10, while
                    // New Zealand allows anything from 9 to 11.
                    Country.AUSTRALIA -> 10
                    Country.NEW_ZEALAND -> 11
                },
                mobileNumberMinLength = when (country) {
                    Country.AUSTRALIA -> 10
                    Country.NEW_ZEALAND -> 9
                },
                mobileNumberPrefix = when (country) {
                    // Expected leading digits of a mobile number for each country.
                    Country.AUSTRALIA -> "04"
                    Country.NEW_ZEALAND -> "02"
                },
                mobileNumberMaskIndices = when (country) {
                    Country.AUSTRALIA -> NumberMasks.australianMobileMaskIndices()
                    Country.NEW_ZEALAND -> NumberMasks.newZealandMobileMaskIndices()
                },
                taxNumberMaxLength = when (country) {
                    // The tax number may be up to 11 characters for Australia and up to 13 for New
                    // Zealand.
                    Country.AUSTRALIA -> 11
                    Country.NEW_ZEALAND -> 13
                },
                taxNumberMaskIndices = when (country) {
                    Country.AUSTRALIA -> NumberMasks.australianTaxMaskIndices()
                    Country.NEW_ZEALAND -> NumberMasks.newZealandTaxMaskIndices()
                },
                taxNumberDisplayName = when (country) {
                    // Label shown for the tax number, which is ABN or NZBN.
                    Country.AUSTRALIA -> "ABN"
                    Country.NEW_ZEALAND -> "NZBN"
                },
                countryCode = when (country) {
                    // Lowercase two-letter code, "au" or "nz".
                    Country.AUSTRALIA -> "au"
                    Country.NEW_ZEALAND -> "nz"
                },
            )
        }
    }
}
