/*
 * Checks a card expiry month and a two- or four-digit year against the current date, returning
 * false for blank or non-digit input, a month outside 1 to 12, an expired month, or a year over 20
 * years ahead. Callers use only the static isValid, which forwards to one shared instance and its
 * Calendar.
 */
package com.elteren.teldevik.ui.credit_cards

import android.text.TextUtils
import java.util.Calendar

internal class CardExpiryValidator private constructor(private val calendar: Calendar) {

    private val currentMonth: Int
        get() = calendar.get(Calendar.MONTH) + 1 // 0-indexed, so add 1

    private val currentYearShort: Int
        get() = calendar.get(Calendar.YEAR) % 100

    @Suppress("CyclomaticComplexMethod")
    private fun checkExpiry(month: String, year: String): Boolean {
        if (TextUtils.isEmpty(month)) {
            return false
        }

        if (TextUtils.isEmpty(year)) {
            return false
        }

        if (!TextUtils.isDigitsOnly(month) || !TextUtils.isDigitsOnly(year)) {
            return false
        }

        val monthI = month.toInt()
        if (monthI < 1 || monthI > 12) {
            return false
        }

        val currentYearShort = currentYearShort
        // A four-digit year keeps its last two digits, so "2031" becomes 31; any other length is
        // rejected.
        val yearI = when (year.length) {
            2 -> year.toInt()

            4 -> {
                year.substring(2).toInt()
            }

            else -> {
                return false
            }
        }

        // A card expiring in the current month still passes; only earlier months of this year
        // fail.
        if (yearI == currentYearShort && monthI < currentMonth) {
            return false
        }

        // A two-digit year below the current one counts as next century; either way at most 20 years ahead
        return if (yearI < currentYearShort) {
            (yearI + 100) - currentYearShort <= 20
        } else yearI <= currentYearShort + 20
    }

    companion object {
        private val instance = CardExpiryValidator(Calendar.getInstance())

        /**
         * With the current year 24, "02" gives 102 - 24 = 78, over 20, so false; "44" gives 44 <=
         * 44, so true.
         */
        fun isValid(month: String, year: String): Boolean {
            return instance.checkExpiry(month, year)
        }
    }
}
