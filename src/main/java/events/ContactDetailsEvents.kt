/*
 * ErrorMessage is the only MessageEvent here; it wraps one FormError naming which of three checks
 * failed.
 */
package events

/** One-off messages of the contact details screen. */
sealed interface MessageEvent

/** A field check failed before anything was sent. */
data class ErrorMessage(val error: FormError) : MessageEvent

/** The field checks of the contact details form, each with its own message. */
enum class FormError {
    FULL_NAME_EMPTY,
    MOBILE_NUMBER_EMPTY,
    MOBILE_NUMBER_INVALID
}
