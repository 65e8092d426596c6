/*
 * Local checks of the change-password form, as domain errors, one per failing field rule.
 */
package app.account.password

import app.config2.DomainError

/** Why [SavePasswordUseCase] refused the fields before calling the server. */
enum class SavePasswordError : DomainError {
    EMPTY_CURRENT_PASSWORD,
    EMPTY_NEW_PASSWORD,
    PASSWORD_LENGTH_INVALID,
    EMPTY_CONFIRM_NEW_PASSWORD,
    PASSWORDS_DO_NOT_MATCH
}
