/*
 * Checks the inputs for a password change in a fixed order and returns the first failing
 * SavePasswordError as Outcome.Failure. Only when every check passes does it call changePassword
 * and wrap the returned Single in Outcome.Success, so invalid input never reaches the account
 * interactor.
 */
package app.account.password

import app.config2.InputValidator
import app.config2.Outcome
import app.interactors.AccountInteractor
import com.teldevik.core.entities.SimpleResult
import io.reactivex.Single

class SavePasswordUseCase(private val accountRepository: AccountInteractor) {

    fun validate(
        currentPassword: String?,
        newPassword: String?,
        passwordConfirm: String?,
    ): Outcome<Single<SimpleResult>, SavePasswordError> = when {
        currentPassword.isNullOrBlank() -> Outcome.Failure(SavePasswordError.EMPTY_CURRENT_PASSWORD)
        newPassword.isNullOrBlank() -> Outcome.Failure(SavePasswordError.EMPTY_NEW_PASSWORD)
        // The length check runs before the confirmation checks, so a too-short new password with a
        // blank confirmation reports PASSWORD_LENGTH_INVALID.
        !newPassword.isValidPassword() -> Outcome.Failure(SavePasswordError.PASSWORD_LENGTH_INVALID)
        passwordConfirm.isNullOrBlank() -> Outcome.Failure(SavePasswordError.EMPTY_CONFIRM_NEW_PASSWORD)
        !passwordsMatch(newPassword, passwordConfirm) -> Outcome.Failure(SavePasswordError.PASSWORDS_DO_NOT_MATCH)
        else -> Outcome.Success(
            accountRepository.changePassword(
                currentPassword = requireNotNull(currentPassword),
                newPassword = requireNotNull(newPassword),
            )
        )
    }

    /**
     * Any minimum-length rule lives in InputValidator.hasMinimumLength.
     */
    private fun String.isValidPassword() =
        InputValidator.hasMinimumLength(this)

    private fun passwordsMatch(newPassword: String, confirmPassword: String) =
        newPassword == confirmPassword
}
