/*
 * Wraps a single ValidationError so it can travel as a ValidationEvent.
 */
package app.validation

data class ShowValidationError(
    val error: ValidationError,
) : ValidationEvent
