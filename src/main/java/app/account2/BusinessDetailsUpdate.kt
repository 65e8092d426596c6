package app.account2

import app.config2.BackendError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.CountryInteractor
import com.teldevik.core.entities.Country
import zg.Single

class BusinessDetailsUpdate(
    private val countryRepository: CountryInteractor,
    private val accountRepository: AccountInteractor,
) {
    /**
     * Checks run in a fixed order and only the first failing error is returned; the backend is
     * called only when all checks pass.
     */
    fun updateBusinessDetails(
        businessName: String?,
        businessNumber: String?,
        electricalLicenceNumber: String?,
        emailAddress: String?,
        mobileNumber: String?,
        districtComms: Boolean
    ): Single<Outcome<*, *>> {
        return when {
            !hasBusinessName(businessName) -> failureResult(BusinessDetailsError.EMPTY_BUSINESS_NAME)
            // The error names the business-number type of the current country, and anything other
            // than Australia reports the NZ form.
            !isValidBusinessNumber(businessNumber) -> if (countryRepository.currentCountry == Country.AUSTRALIA) {
                failureResult(BusinessDetailsError.INVALID_ABN)
            } else {
                failureResult(BusinessDetailsError.INVALID_NZBN)
            }
            !hasElectricalLicence(electricalLicenceNumber) -> failureResult(
                BusinessDetailsError.EMPTY_ELECTRICAL_LICENCE_NUMBER
            )
            !hasEmail(emailAddress) -> failureResult(BusinessDetailsError.EMPTY_EMAIL)
            !isValidEmail(emailAddress) -> failureResult(BusinessDetailsError.INVALID_EMAIL)
            // The mobile number is required here, and a missing one reports INVALID_MOBILE_NUMBER,
            // the same error as a malformed one.
            !hasMobileNumber(mobileNumber) -> failureResult(
                BusinessDetailsError.INVALID_MOBILE_NUMBER
            )
            !isValidMobile(mobileNumber) -> failureResult(
                BusinessDetailsError.INVALID_MOBILE_NUMBER
            )
            else -> accountRepository.updateBusinessDetails(
                businessName = requireNotNull(businessName),
                mobileNumber = requireNotNull(mobileNumber),
                emailAddress = requireNotNull(emailAddress),
                businessNumber = businessNumber ?: "",
                preferredCurrency = countryRepository.getCurrency(countryRepository.currentCountry),
                electricalLicenceNumber = requireNotNull(electricalLicenceNumber),
                districtComms = districtComms
            ).flatMap {
                // Local data is cleared after a successful update
                if (it is Result2.Success) {
                    // Completable.andThen re-emits the update result only after local data is
                    // cleared; if the clear fails, the whole Single fails.
                    accountRepository.clearLocalData().andThen(Single.just(it))
                } else {
                    // Failures leave local data untouched.
                    Single.just(it)
                }
            }.map { result: Result2 ->
                when (result) {
                    is Result2.Fail -> Outcome.Failure(BackendError(result.message))
                    else -> Outcome.Success(Unit)
                }
            }
        }
    }

    /**
     * Unlike email and mobile, a name or licence made only of whitespace is accepted here.
     */
    private fun hasBusinessName(businessName: String?): Boolean = !businessName.isNullOrEmpty()
    private fun hasElectricalLicence(electricalLicenceNumber: String?): Boolean =
        !electricalLicenceNumber.isNullOrEmpty()

    private fun hasEmail(email: String?): Boolean = !email.isNullOrBlank()
    private fun hasMobileNumber(mobileNumber: String?): Boolean = !mobileNumber.isNullOrBlank()

    private fun isValidEmail(email: String?): Boolean = InputValidator.isValidEmail(email)
    private fun isValidMobile(mobileNumber: String?): Boolean = InputValidator.let {
        it.isValidMobileNumberLength(
            mobileNumber,
            countryRepository.currentCountry
        ) && it.hasValidMobilePrefix(mobileNumber, countryRepository.currentCountry)
    }

    private fun failureResult(failure: BusinessDetailsError): Single<Outcome<*, *>> =
        Single.just(Outcome.Failure<BusinessDetailsError>(failure))

    // The business number is optional; when given it must have the country's length
    private fun isValidBusinessNumber(number: String?): Boolean {
        // The when is exhaustive over Country, so adding a country makes this fail to compile
        // until a length is given.
        return when (countryRepository.currentCountry) {
            // For example, an 11-character number passes in Australia but fails under New Zealand,
            // which needs 13.
            Country.AUSTRALIA -> number.isNullOrBlank() || number.length == 11
            Country.NEW_ZEALAND -> number.isNullOrBlank() || number.length == 13
        }
    }
}
