/*
 * Checks the sign-up e-mail and password locally, then maps the server's availability answer to a
 * step result. Callers must test the type of the emitted object, which is either
 * CompleteSetEmailAndPasswordStep or EmailUnavailable.
 */
package app.auth

import app.config2.InputValidator
import app.config2.Outcome
import app.interactors.AccountInteractor
import io.reactivex.Single

/** The address is taken by another account. */
data class EmailUnavailable(val email: String)

/** First sign-up step passed: the address is free and the password is long enough. */
data class CompleteSetEmailAndPasswordStep(val email: String, val password: String)

/**
 * First step of sign-up: checks the e-mail and password on the device, in the order of the form,
 * then asks the server whether the address is still free.
 */
class SetEmailAndPasswordUseCase(private val accountInteractor: AccountInteractor) {

    fun execute(emailArg: String?, password: String?): Outcome<Single<Any>, SignUpError> {
        val email = emailArg?.trim()
        return when {
            email.isNullOrBlank() -> Outcome.Failure(SignUpError.EMPTY_EMAIL)
            !InputValidator.isValidEmail(email) -> Outcome.Failure(SignUpError.INVALID_EMAIL)
            password.isNullOrBlank() -> Outcome.Failure(SignUpError.EMPTY_PASSWORD)
            // Local failures return at once and never reach the server.
            !InputValidator.hasMinimumLength(password) -> Outcome.Failure(SignUpError.PASSWORD_LENGTH_INVALID)
            else -> Outcome.Success(
                accountInteractor.checkUserAvailability(email).map { result ->
                    if (result.isSuccess) CompleteSetEmailAndPasswordStep(email, password) else EmailUnavailable(email)
                }
            )
        }
    }
}
