/*
 * Three error values that implement DomainError, so they can be returned as domain failures.
 */
package login

import app.config2.DomainError

/** Why LoginUseCase refused the form before sending it, checked in this order of the form. */
enum class LoginError : DomainError {
    INVALID_EMAIL,
    EMPTY_EMAIL,
    EMPTY_PASSWORD
}
