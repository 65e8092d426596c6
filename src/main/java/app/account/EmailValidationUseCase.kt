/*
 * Checks an email address locally and, only when it is non-blank and well formed, asks the account
 * interactor to request a password reset, returning every result as a Single of Outcome.
 */
package app.account

import account.EmailValidationError
import app.config2.BackendError
import app.config2.DomainError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import io.reactivex.Single

class EmailValidationUseCase(
    private val accountRepository: AccountInteractor
) {
    fun validate(email: String?): Single<Outcome<Any?, DomainError>> {
        return when {
            // Null and blank input is rejected first; the isNullOrBlank contract also lets the
            // later branches use email as a non-null String.
            email.isNullOrBlank() ->
                Single.just(Outcome.Failure(EmailValidationError.EMPTY_EMAIL))

            !InputValidator.isValidEmail(email) ->
                Single.just(Outcome.Failure(EmailValidationError.INVALID_EMAIL))

            else ->
                accountRepository.requestPasswordReset(email)
                    .map { outcome ->
                        // Anything other than a success is reported as a backend error
                        if (outcome is Result2.Success) {
                            // The success message becomes the payload, which is why the value type
                            // of the Outcome is Any?.
                            Outcome.Success(outcome.message)
                        } else {
                            Outcome.Failure(BackendError(outcome.message))
                        }
                    }
        }
    }
}
