/*
 * Checks business-detail edits and, when all pass, sends them to AccountInteractor; after a
 * Success it runs clearLocalData before emitting, then maps the result to Outcome.Success(Unit) or
 * a BackendError. The business number rule and the error reported for it depend on the current
 * country. Each failed check returns an already-completed Single with the first failing
 * UpdateBusinessDetailsError.
 */
package app.account2

import app.config2.BackendError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.CountryInteractor
import com.teldevik.core.entities.Country
import io.reactivex.Single
import users.UpdateBusinessDetailsError

class BusinessDetailsUpdate(
    private val countryRepository: CountryInteractor,
    private val accountRepository: AccountInteractor,
) {
    fun updateBusinessDetails(
        businessName: String?,
        businessNumber: String?,
        electricalLicenceNumber: String?,
        emailAddress: String?,
        mobileNumber: String?,
        districtComms: Boolean
    ): Single<Outcome<*, *>> {
        // On success a null business number is sent as an empty tax number, and the country
        // argument is the currency CountryInteractor returns for the current country.
        return when {
            !hasBusinessName(businessName) -> failureResult(UpdateBusinessDetailsError.EMPTY_BUSINESS_NAME)
            // The number is rejected only when non-blank with the wrong length; Australia then
            // reports INVALID_ABN and any other country INVALID_NZBN.
            !isValidBusinessNumber(businessNumber) -> if (countryRepository.getCurrentCountry() == Country.AUSTRALIA) {
                failureResult(UpdateBusinessDetailsError.INVALID_ABN)
            } else {
                failureResult(UpdateBusinessDetailsError.INVALID_NZBN)
            }
            !hasElectricalLicence(electricalLicenceNumber) -> failureResult(
                UpdateBusinessDetailsError.EMPTY_ELECTRICAL_LICENCE_NUMBER
            )
            !hasEmail(emailAddress) -> failureResult(UpdateBusinessDetailsError.EMPTY_EMAIL)
            !isValidEmail(emailAddress) -> failureResult(UpdateBusinessDetailsError.INVALID_EMAIL)
            // Here the mobile is required, and a missing one reports the same
            // INVALID_MOBILE_NUMBER as a malformed one.
            !hasMobileNumber(mobileNumber) -> failureResult(
                UpdateBusinessDetailsError.INVALID_MOBILE_NUMBER
            )
            !isValidMobile(mobileNumber) -> failureResult(
                UpdateBusinessDetailsError.INVALID_MOBILE_NUMBER
            )
            else -> accountRepository.updateBusinessDetails(
                businessName = requireNotNull(businessName),
                businessPhone = requireNotNull(mobileNumber),
                businessEmail = requireNotNull(emailAddress),
                taxNumber = businessNumber ?: "",
                country = countryRepository.getCurrency(countryRepository.getCurrentCountry()),
                electricalLicenceNumber = requireNotNull(electricalLicenceNumber),
                updateAuth = districtComms
            ).flatMap {
                // The stored account details are fetched again after a successful update
                if (it is Result2.Success) {
                    // Completable.andThen re-emits the update result only after they are stored;
                    // if the fetch fails, the whole Single fails.
                    accountRepository.clearLocalData().andThen(Single.just(it))
                } else {
                    // Non-success results pass through unchanged, without clearing local data.
                    Single.just(it)
                }
            }.map<Outcome<*, *>> { result: Result2 ->
                when (result) {
                    is Result2.Fail -> Outcome.Failure(BackendError(result.message))
                    else -> Outcome.Success(Unit)
                }
            }
        }
    }

    /**
     * isNullOrEmpty rather than isNullOrBlank, so "   " passes as a business name or licence
     * number, while blank email and mobile are rejected.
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
            countryRepository.getCurrentCountry()
        ) && it.hasValidMobilePrefix(mobileNumber, countryRepository.getCurrentCountry())
    }

    private fun failureResult(failure: UpdateBusinessDetailsError): Single<Outcome<*, *>> =
        Single.just<Outcome<*, *>>(Outcome.Failure<UpdateBusinessDetailsError>(failure))

    // The business number is optional; when given it must have the country's length
    private fun isValidBusinessNumber(number: String?): Boolean {
        // With no else branch this when must cover every Country value. Length counts every
        // character: for Australia "12345678901" (11) passes, while "12 345 678 901" (14) fails;
        // null or blank always passes.
        return when (countryRepository.getCurrentCountry()) {
            Country.AUSTRALIA -> number.isNullOrBlank() || number.length == 11
            Country.NEW_ZEALAND -> number.isNullOrBlank() || number.length == 13
        }
    }
}
