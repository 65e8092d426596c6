/*
 * Two reasons, as domain errors, that an e-mail address fails the checks made on the device.
 */
package account

import app.config2.DomainError

/** Why an e-mail address is refused before a request is sent for it. */
enum class EmailValidationError : DomainError {
    EMPTY_EMAIL,
    INVALID_EMAIL
}
