/*
 * Events of the sign-up e-mail and password step. ShowEmailErrorMessage defaults to no validation
 * error and an empty message.
 */
package events

import validation.ValidationError

/** One-off results of the sign-up e-mail and password step. */
sealed interface SetEmailAndPasswordEvent

/** The step is done: hand [email] and [password] to the sign-up flow. */
data class CompleteSignUp(val email: String, val password: String) : SetEmailAndPasswordEvent

/** A field check failed ([validationError]), or the server refused the address ([message]). */
data class ShowEmailErrorMessage(
    val validationError: ValidationError? = null,
    val message: String = ""
) : SetEmailAndPasswordEvent {
    /**
     * A shorter alias of validationError; as a body property it is left out of equals, hashCode
     * and copy.
     */
    val error: ValidationError? get() = validationError
}
