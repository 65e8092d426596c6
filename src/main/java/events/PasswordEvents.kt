/*
 * Only field-check failures are modelled; PasswordErrorEvent wraps exactly one ChangePasswordError
 * per event.
 */
package events

/** One-off results of the change-password screen. */
sealed interface PasswordEvent

/** A field check failed before anything was sent. */
data class PasswordErrorEvent(val error: ChangePasswordError) : PasswordEvent

/** The field checks of the change-password screen, each with its own message. */
enum class ChangePasswordError {
    CURRENT_PASSWORD_EMPTY,
    NEW_PASSWORD_EMPTY,
    /**
     * The new password's length rule; the allowed bounds live with the check, not in this enum.
     */
    PASSWORD_WRONG_LENGTH,
    CONFIRM_NEW_PASSWORD_EMPTY,
    PASSWORDS_DO_NOT_MATCH
}
