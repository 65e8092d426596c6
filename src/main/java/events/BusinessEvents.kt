/*
 * Events of the sign-up business step. BusinessErrorEvent defaults to no validation error and an
 * empty message, so a bare instance carries neither.
 */
package events

import validation.ValidationError

/** One-off results of the sign-up business details step. */
sealed interface BusinessEvent

/** A field check failed ([validationError]), or a [message] to show as it is. */
data class BusinessErrorEvent(
    val validationError: ValidationError? = null,
    val message: String = ""
) : BusinessEvent {
    /**
     * A shorter alias of validationError; as a body property it is left out of equals, hashCode
     * and copy.
     */
    val error: ValidationError? get() = validationError
}

/** The step is done: hand the details to the sign-up flow. */
data class CompleteBusinessDetails(
    val businessName: String,
    val electricalLicenceNumber: String,
    val abn: String,
    val isQualifiedElectrician: Boolean
) : BusinessEvent
