/*
 * Checks a signup name and mobile number in a fixed order and returns the first failing check's
 * error, or a Single wrapping the completed step when all checks pass.
 */
package app.auth

import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Outcome.Failure
import app.config2.Outcome.Success
import app.interactors.CountryInteractor
import io.reactivex.Single
import signup.CompleteSetNameAndMobileNumberStep

class SignupValidator(private val countryRepository: CountryInteractor) {

    private fun hasName(name: String?) = !name.isNullOrBlank()

    private fun hasMobileNumber(mobile: String?) = !mobile.isNullOrBlank()

    /**
     * Length and prefix are both checked against the current country.
     */
    private fun isValidMobile(mobile: String?) =
        InputValidator.isValidMobileNumberLength(mobile, countryRepository.getCurrentCountry()) &&
            InputValidator.hasValidMobilePrefix(mobile, countryRepository.getCurrentCountry())

    /**
     * A blank name wins over any mobile problem, and requireNotNull cannot throw here because the
     * earlier branches rule out null.
     */
    fun validate(name: String?, mobile: String?): Outcome<Single<CompleteSetNameAndMobileNumberStep>, SignUpError> = when {
        !hasName(name) -> Failure(SignUpError.EMPTY_NAME)
        !hasMobileNumber(mobile) -> Failure(SignUpError.EMPTY_MOBILE_NUMBER)
        !isValidMobile(mobile) -> Failure(SignUpError.INVALID_MOBILE_NUMBER)
        else -> Success(
            Single.just(
                CompleteSetNameAndMobileNumberStep(
                    name = requireNotNull(name),
                    mobileNumber = requireNotNull(mobile)
                )
            )
        )
    }
}
