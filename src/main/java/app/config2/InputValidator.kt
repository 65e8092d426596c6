/*
 * Static checks for user input: email shape, mobile number length and prefix against per-country
 * values from CountryDetails, and minimum text length. Each call stands alone with no shared
 * state.
 */
package app.config2

import com.teldevik.core.entities.Country
import com.teldevik.core.entities.CountryDetails
import java.util.regex.Pattern

object InputValidator {

    fun isValidEmail(email: String?): Boolean {
        val emailRegex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                         "\\@" +
                         "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                         "(" +
                         "\\." +
                         "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                         ")+"

        val pattern = Pattern.compile(emailRegex)

        return !(email.isNullOrEmpty() || !pattern.matcher(email).matches())
    }

    fun isValidMobileNumberLength(number: String?, country: Country): Boolean {
        if (number == null) return false
        val countryDetails = CountryDetails.generate(country)
        val min = countryDetails.mobileNumberMinLength
        val max = countryDetails.mobileNumberMaxLength
        return min <= number.length && number.length <= max
    }

    fun hasValidMobilePrefix(number: String?, country: Country): Boolean {
        if (number == null) return false
        val countryDetails = CountryDetails.generate(country)
        return number.startsWith(countryDetails.mobileNumberPrefix)
    }

    fun hasMinimumLength(text: String?): Boolean {
        // Throws IllegalArgumentException on null instead of returning false; 8 characters passes,
        // 7 fails.
        return requireNotNull(text).length >= 8
    }

}
