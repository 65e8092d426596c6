/*
 * Sorts a card number into one of five types by prefix regex and checks it against that type's
 * length range, the digit-only rule and the Luhn checksum. Each constant compiles its pattern once
 * when the enum loads. detectCardType tries the constants in declaration order, so the catch-alls
 * UNKNOWN and EMPTY win only when no brand prefix matches. No constant passes a maestro pattern,
 * so secondPattern stays null for all five, and the second detection pass ends in UNKNOWN for
 * non-empty input or EMPTY for empty input.
 */
package com.elteren.teldevik.ui.credit_cards

import android.text.TextUtils
import com.elteren.teldevik.R
import java.util.regex.Pattern

enum class CardType2(
        private val pattern_string: String,
        private val iconResId: Int,
        val minLength: Int,
        val maxLength: Int,
        val cvvLength: Int,
        val nameResId: Int,
        private val maestroPattern: String? = null)
{

        /**
         * Visa numbers start with 4 and must be exactly 16 digits, because minLength and maxLength
         * are both LENGTH_COMMON.
         */
        VISA(
                "^4\\d*",
                R.drawable.visa_logo_190dp,
                Constants.LENGTH_COMMON,
                Constants.LENGTH_COMMON,
                Constants.CVV_3_LENGTH,
                R.string.visa_name
        ),

        /**
         * Accepts prefixes 51 to 55 or 2221 to 2720. The pattern is applied with matches() to the
         * whole input, so the trailing \d* accepts any number of digits and length is checked
         * separately.
         */
        MASTERCARD(
                "^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[0-1]|2720)\\d*",
                R.drawable.ic_mc_symbol,
                Constants.LENGTH_COMMON,
                Constants.LENGTH_COMMON,
                Constants.CVV_3_LENGTH,
                R.string.mastercard_name

        ),

        /**
         * AMEX numbers start with 34 or 37, must be exactly 15 digits and need a 4-digit CVV.
         */
        AMEX(
                "^3[47]\\d*",
                R.drawable.visa_logo_190dp, //TODO: change
                Constants.AMEX_SHORTEST,
                Constants.AMEX_SHORTEST,
                Constants.CVV_4_LENGTH,
                R.string.amex_name
        ),

        /**
         * Matches any all-digit string of at least one digit, so it catches numbers whose prefix
         * no brand claims; its allowed length runs from 12 to 19 digits.
         */
        UNKNOWN("\\d+",
                R.drawable.ic_credit_card_blue_36pt_2x,
                Constants.LENGTH_UNKNOWN,
                Constants.LENGTH_LONGEST,
                Constants.CVV_3_LENGTH,
                R.string.visa_name), //Used for unknown or unsupported card types

        /**
         * Only the empty string matches, so an empty field is detected as EMPTY rather than
         * UNKNOWN.
         */
        EMPTY("^$",
                R.drawable.ic_credit_card_blue_36pt_2x,
                Constants.LENGTH_UNKNOWN,
                Constants.LENGTH_LONGEST,
                Constants.CVV_3_LENGTH,
                R.string.visa_name); //When the card number field is empty

        val pattern:Pattern = Pattern.compile(pattern_string)
        var secondPattern: Pattern? = null
                private set

        init
        {
                maestroPattern?.let { maestroPattern ->
                        secondPattern = Pattern.compile(maestroPattern)
                }
        }

        /**
         * The checks run in order: empty input, non-digit characters, then length within
         * minLength..maxLength. For example, a 13-digit Visa number fails the length check before
         * the Luhn sum runs.
         */
        fun isValidNumber(cardNumber:String):Boolean
        {
                return when
                {
                        TextUtils.isEmpty(cardNumber)                               -> false
                        !TextUtils.isDigitsOnly(cardNumber)                         -> false
                        cardNumber.length < this.minLength                          -> false
                        cardNumber.length > this.maxLength                          -> false
                        !pattern.matcher(cardNumber).matches() && secondPattern != null && !secondPattern!!.matcher(cardNumber).matches() -> false
                        else                                                        -> isValidLuhn(cardNumber)
                }
        }


        companion object
        {
                // Digit group boundaries for displaying card numbers
                private val AMEX_SPACE_INDICES = intArrayOf(4, 10)
                private val DEFAULT_SPACE_INDICES = intArrayOf(4, 8, 12)

                private fun detectByRegexPattern(cardNumber:String):CardType2
                {

                        // The first match in declaration order wins, so for "4111" VISA matches
                        // before UNKNOWN. Input with non-digits, such as "4 111", matches nothing
                        // and falls back to EMPTY.
                        return values().firstOrNull {

                                it.pattern.matcher(cardNumber).matches()
                        } ?: EMPTY
                }

                private fun detectByRegexSecondPattern(cardNumber:String):CardType2
                {
                        return values().firstOrNull {
                                it.secondPattern != null && it.secondPattern!!.matcher(cardNumber).matches()
                        } ?: EMPTY
                }

                /**
                 * Detects the card type given a card number.
                 * @param cardNumber the card number to check
                 * @return an instance of [CardType2]
                 */

                fun detectCardType(cardNumber:String):CardType2
                {
                        //attempt to detect by use of regex pattern first, then use a secondary regex pattern to
                        //validate the secondary pattern of the card
                        var cardType = detectByRegexPattern(cardNumber)
                        if (cardType === EMPTY  || cardType === UNKNOWN)
                        {
                                //verify return card type from the second pattern
                                cardType = detectByRegexSecondPattern(cardNumber)
                                // Covers input that no pattern accepts. For example, "abc" gives
                                // EMPTY from both passes but is not empty, so it becomes UNKNOWN.
                                if (cardType === EMPTY || cardType === UNKNOWN) cardType = if (cardNumber.isNotEmpty()) UNKNOWN else EMPTY
                        }
                        return cardType
                }

                /**
                 * Determines whether a payment card number is valid according to the Luhn formula.
                 */

                fun isValidLuhn(cardNumber:String):Boolean
                {
                        // Digits are read from the right. Even indexes (the check digit and every
                        // second digit after it) are added as they are, and odd indexes are
                        // doubled. Example "18": reversed it is "81", 8 adds 8, 1 adds 2, the sum
                        // is 10, so the number is valid.
                        var sum = 0
                        val reversedDigits = cardNumber.reversed()
                        reversedDigits.forEachIndexed { index, c -> // Throw an exception if this is not a digit.
                                when
                                {
                                        // Non-digit input throws rather than returning false;
                                        // isValidNumber filters out non-digits before it gets
                                        // here.
                                        !c.isDigit() -> throw IllegalArgumentException(String.format("Not a digit: '%s'", c))
                                        index % 2 == 0         -> sum += Character.digit(c, 10)
                                        else                   -> {
                                                val digit = Character.digit(c, 10)
                                                // By precedence this is (2*digit)%10 + digit/5,
                                                // which equals the digit sum of the doubled value.
                                                // For 7: 14%10 + 1 = 5, the same as 1+4. Digits
                                                // below 5 add 0 in the second term.
                                                sum += 2 * digit % 10 + digit / 5
                                        }
                                }
                        }
                        return sum % 10 == 0
                }

                // Digit counts for card numbers and CVVs used by the constants above;
                // LENGTH_LONGEST exposes the private 19-digit limit.
                object Constants {
                        internal const val LENGTH_UNKNOWN = 12
                        internal const val LENGTH_COMMON = 16
                        private const val LENGTH_EXTENDED = 19
                        const val LENGTH_LONGEST:Int = LENGTH_EXTENDED
                        internal const val AMEX_SHORTEST = 15
                        const val CVV_4_LENGTH = 4
                        const val CVV_3_LENGTH = 3
                }
        }
}
