package app.account

import app.config2.BackendError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import reactive.Single

class EmailValidationUseCase(
    private val accountRepository: AccountInteractor
) {
    /**
     * Checks run in order and stop at the first failure, so the resend request is only sent for a
     * non-blank, well-formed address.
     */
    fun validate(email: String?): Single<Result2> {
        return when {
            // A null, empty or whitespace-only email fails here, before the format check ever sees
            // it.
            email.isNullOrBlank() ->
                Single.just(Result2.Failure(ValidationError.EMPTY_EMAIL))

            !InputValidator.instance.isValidEmail(email) ->
                Single.just(Result2.Failure(ValidationError.INVALID_EMAIL))

            else ->
                accountRepository.resendVerification(email)
                    .map { outcome ->
                        // Anything other than a success is reported as a backend error
                        if (outcome is Outcome.Success) {
                            Result2.Success(outcome.data)
                        } else {
                            Result2.Failure(BackendError(outcome.message))
                        }
                    }
        }
    }
}
