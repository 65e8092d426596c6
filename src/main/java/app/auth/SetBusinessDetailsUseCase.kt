/*
 * Validates the business-details sign-up step on the device. When every field passes, it returns a
 * Single that at once emits the entered values, and no request is made. The current country from
 * CountryInteractor decides both the digit count the business number needs and which
 * invalid-number error is reported.
 */
package app.auth

import app.config2.Outcome
import app.interactors.CountryInteractor
import com.teldevik.core.entities.Country
import io.reactivex.Single

/** Business details sign-up step passed. */
data class CompleteSetBusinessDetailsStep(
    val businessName: String,
    val electricalLicenceNumber: String,
    val taxNumber: String,
    val isQualifiedElectrician: Boolean
)

/**
 * Business details step of sign-up: checks the fields in the order of the form and stops at the
 * first failure. The business number is an ABN (11 digits) in Australia and an NZBN (13 digits) in
 * New Zealand; only trade customers who are qualified electricians can sign up.
 */
class SetBusinessDetailsUseCase(private val countryInteractor: CountryInteractor) {

    /**
     * The fields reach the step result as typed, untrimmed and with any spaces.
     */
    fun execute(
        businessName: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        isQualifiedElectrician: Boolean?
    ): Outcome<Single<CompleteSetBusinessDetailsStep>, SignUpError> {
        val country = countryInteractor.getCurrentCountry()
        return when {
            businessName.isBlank() -> Outcome.Failure(SignUpError.EMPTY_BUSINESS_NAME)
            taxNumber.isBlank() -> Outcome.Failure(SignUpError.EMPTY_ABN)
            !isValidBusinessNumber(taxNumber, country) -> Outcome.Failure(
                if (country == Country.AUSTRALIA) SignUpError.INVALID_ABN else SignUpError.INVALID_NZBN
            )
            electricalLicenceNumber.isBlank() -> Outcome.Failure(SignUpError.EMPTY_ELECTRICAL_LICENCE_NUM)
            // A null answer fails the same way as false.
            isQualifiedElectrician != true -> Outcome.Failure(SignUpError.NOT_A_QUALIFIED_ELECTRICIAN)
            else -> Outcome.Success(
                Single.just(
                    CompleteSetBusinessDetailsStep(businessName, electricalLicenceNumber, taxNumber, isQualifiedElectrician)
                )
            )
        }
    }

    // The field may show the number grouped with spaces, so only its digits are counted.
    private fun isValidBusinessNumber(number: String, country: Country): Boolean {
        val digits = number.filter { it.isDigit() }
        // The number passes only if it holds nothing but digits and spaces. For example, '51 824
        // 753 556' has 11 digits and 11 non-space characters, so it passes in Australia, while
        // '51-824-753-556' has 14 non-space characters and fails.
        return digits.length == number.filterNot { it == ' ' }.length && when (country) {
            Country.AUSTRALIA -> digits.length == 11
            Country.NEW_ZEALAND -> digits.length == 13
        }
    }
}
