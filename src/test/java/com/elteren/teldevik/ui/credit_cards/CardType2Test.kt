/*
 * Tests how CardType2 picks a brand from a number's leading digits and how a brand checks a
 * number's length and Luhn check digit.
 */
package com.elteren.teldevik.ui.credit_cards

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card number rules the add-card form checks: brand by prefix, the brand's length, Luhn. */
@RunWith(RobolectricTestRunner::class)
class CardType2Test {

    @Test
    fun brandComesFromThePrefix() {
        assertEquals(CardType2.VISA, CardType2.detectCardType("4111111111111111"))
        // A 2221 prefix must still be read as MASTERCARD, not only the 5-series.
        assertEquals(CardType2.MASTERCARD, CardType2.detectCardType("2221000000000009"))
        assertEquals(CardType2.AMEX, CardType2.detectCardType("378282246310005"))
        // A prefix no brand claims gives UNKNOWN, while an empty string gives the separate EMPTY
        // value.
        assertEquals(CardType2.UNKNOWN, CardType2.detectCardType("6011111111111117"))
        assertEquals(CardType2.EMPTY, CardType2.detectCardType(""))
    }

    @Test
    fun numberMustHaveTheBrandsLengthAndPassLuhn() {
        assertTrue(CardType2.VISA.isValidNumber("4111111111111111"))
        // Only the last digit differs from the valid number above, so the Luhn sum no longer ends
        // in zero.
        assertFalse(CardType2.VISA.isValidNumber("4111111111111112"))
        // Fifteen digits is refused for VISA even though the digits are all ones.
        assertFalse(CardType2.VISA.isValidNumber("411111111111111"))
        assertTrue(CardType2.AMEX.isValidNumber("378282246310005"))
        // AMEX wants fifteen digits, so a sixteenth digit fails on length.
        assertFalse(CardType2.AMEX.isValidNumber("3782822463100050"))
        // Separators are not stripped, so formatted input fails.
        assertFalse(CardType2.VISA.isValidNumber("4111-1111-1111-1111"))
    }
}
