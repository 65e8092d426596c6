/*
 * Checks edits to an existing user identified by contactCode and, when the checks pass, sends them
 * to AccountInteractor.updateUser, mapping any result other than Fail to a success carrying the
 * submitted name. Unlike registration, the password may be left null or blank, and the email is
 * neither trimmed before its checks nor before sending.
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

class UserUpdate(
    private val countryRepository: CountryInteractor,
    private val accountRepository: AccountInteractor,
) {
    fun updateUser(
        contactCode: String,
        fullName: String?,
        password: String?,
        emailAddress: String?,
        mobileNumber: String?,
        userLevel: UserAccessLevel?
    ): Single<Outcome<*, *>> {
        // Checks run top to bottom: a non-blank password that fails hasMinimumLength is reported
        // as INVALID_PASSWORD before any email error, but a blank one skips both password checks.
        return when {
            hasName(fullName).not() -> failureResult(AddUserError.EMPTY_NAME)
            // The password is optional, but must be valid when given
            (hasPassword(password) && isValidPassword(password).not()) -> failureResult(
                AddUserError.INVALID_PASSWORD
            )
            hasEmail(emailAddress).not() -> failureResult(AddUserError.EMPTY_EMAIL)
            isValidEmail(emailAddress).not() -> failureResult(AddUserError.INVALID_EMAIL)
            // A null or blank mobile number skips validation, but a null access level then throws
            // in requireNotNull below.
            hasMobile(mobileNumber).not() || isValidMobile(mobileNumber) -> {
                // The password is sent as given, whether null, blank or a value that passed the
                // length check.
                accountRepository.updateUser(
                    contactCode = contactCode,
                    name = requireNotNull(fullName),
                    password = password,
                    email = requireNotNull(emailAddress),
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
