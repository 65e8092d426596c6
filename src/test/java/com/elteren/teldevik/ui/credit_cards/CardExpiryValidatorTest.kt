/*
 * Checks CardExpiryValidator.isValid against month and year values taken from the clock when the
 * test runs. The same month is accepted with a two-digit or a four-digit year, and a past date, an
 * out-of-range month, a non-numeric month or an oversized or far-future year is refused.
 */
package com.elteren.teldevik.ui.credit_cards

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CardExpiryValidatorTest {

    private val now = Calendar.getInstance()
    /**
     * Calendar.MONTH counts from zero, so adding one gives the 1 to 12 form the validator is
     * handed.
     */
    private val month = now.get(Calendar.MONTH) + 1
    private val year = now.get(Calendar.YEAR)

    @Test
    fun cardStaysValidThroughItsExpiryMonthInEitherYearForm() {
        // "%02d" keeps a leading zero, so a year ending in 05 is passed as "05", not "5".
        assertTrue(CardExpiryValidator.isValid("$month", "%02d".format(year % 100)))
        assertTrue(CardExpiryValidator.isValid("$month", "$year"))
    }

    @Test
    fun pastDatesAndMalformedInputAreRejected() {
        // December of last year is past whatever the current month is.
        assertFalse(CardExpiryValidator.isValid("12", "%02d".format((year - 1) % 100)))
        assertFalse(CardExpiryValidator.isValid("13", "$year"))
        assertFalse(CardExpiryValidator.isValid("1a", "$year"))
        // Appending a zero makes a five-digit year.
        assertFalse(CardExpiryValidator.isValid("$month", "${year + 1}0"))
        assertFalse(CardExpiryValidator.isValid("$month", "${year + 21}"))
    }
}
