/*
 * Checks sign-up input in a fixed order and, only when every check passes, asks AccountInteractor
 * to register the user, mapping the backend Result2 to an Outcome. Each failed check
 * short-circuits to an already-completed Single holding the first matching AddUserError, so
 * callers receive local and backend failures through the same stream. Mobile checks depend on the
 * country CountryInteractor reports as current.
 */
package app.account2

import app.config2.BackendError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.CountryInteractor
import com.teldevik.core.entities.UserAccessLevel
import io.reactivex.Single

class AccountRegistration(
    private val countryRepository: CountryInteractor,
    private val accountRepository: AccountInteractor,
) {
    fun register(
        fullName: String?,
        password: String?,
        emailAddress: String?,
        mobileNumber: String?,
        userLevel: UserAccessLevel?
    ): Single<Outcome<*, *>> {
        val newUser = emailAddress?.trim()
        // Branches are tried top to bottom and only the first failing check is reported, e.g. a
        // blank name together with a bad email yields EMPTY_NAME.
        return when {
            !hasName(fullName) -> failureResult(AddUserError.EMPTY_NAME)
            !hasPassword(password) -> failureResult(AddUserError.EMPTY_PASSWORD)
            !isValidPassword(password) -> failureResult(AddUserError.INVALID_PASSWORD)
            !hasEmail(newUser) -> failureResult(AddUserError.EMPTY_EMAIL)
            !isValidEmail(newUser) -> failureResult(AddUserError.INVALID_EMAIL)
            // The mobile number is optional, but must be valid when given
            hasMobile(mobileNumber).not() || isValidMobile(mobileNumber) -> {
                // A null access level passes validation, but requireNotNull then
                // throws IllegalArgumentException here, outside the Single.
                accountRepository.register(
                    name = requireNotNull(fullName),
                    password = requireNotNull(password),
                    email = requireNotNull(newUser),
                    mobile = mobileNumber.orEmpty(),
                    accessLevel = requireNotNull(userLevel)
                ).map { toResult(fullName, it) }
            }
            else -> failureResult(AddUserError.INVALID_MOBILE)
        }
    }

    companion object {
        /**
         * Any Result2 other than Fail counts as success and carries the submitted name.
         */
        private fun toResult(name: String?, result: Result2): Outcome<*, *> = when (result) {
            is Result2.Fail -> Outcome.Failure(BackendError(result.message))
            else -> Outcome.Success(name)
        }
    }

    private fun failureResult(failure: AddUserError): Single<Outcome<*, *>> =
        Single.just(Outcome.Failure<AddUserError>(failure))

    private fun hasEmail(email: String?): Boolean = !email.isNullOrBlank()
    private fun hasName(name: String?): Boolean = !name.isNullOrBlank()
    private fun hasMobile(mobileNumber: String?): Boolean = !mobileNumber.isNullOrBlank()
    private fun hasPassword(password: String?): Boolean = !password.isNullOrBlank()

    private fun isValidEmail(email: String?): Boolean = InputValidator.isValidEmail(email)
    /**
     * Both length and prefix must pass for the current country, which is looked up once for each
     * check.
     */
    private fun isValidMobile(mobileNumber: String?): Boolean = InputValidator.let {
        it.isValidMobileNumberLength(
            mobileNumber,
            countryRepository.getCurrentCountry()
        ) && it.hasValidMobilePrefix(mobileNumber, countryRepository.getCurrentCountry())
    }

    private fun isValidPassword(password: String?): Boolean =
        InputValidator.hasMinimumLength(password)
}
