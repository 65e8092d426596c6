/*
 * One-off outcomes of saving business details. ErrorEvent with both fields null is the
 * no-connection case; otherwise the server text or one BusinessDetailsError tells what to show.
 */
package events

/** One-off results of the business details screen. */
sealed interface BusinessDetailsEvent

/** The details were saved. */
object SavedEvent : BusinessDetailsEvent

/** Saving failed: the server's [message], a field check ([fieldError]), or neither (no connection). */
data class ErrorEvent(
    val message: String? = null,
    val fieldError: BusinessDetailsError? = null
) : BusinessDetailsEvent

/** The field checks of the business details form, each with its own message. */
enum class BusinessDetailsError {
    EMPTY_BUSINESS_NAME,
    INVALID_ABN,
    INVALID_NZBN,
    EMPTY_ELECTRICAL_LICENCE_NUMBER,
    EMPTY_EMAIL,
    INVALID_EMAIL,
    INVALID_MOBILE_NUMBER
}
