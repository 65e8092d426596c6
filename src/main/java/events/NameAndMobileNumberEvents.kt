package events

import validation.ValidationError

/** One-off results of the sign-up name and mobile number step. */
sealed interface ViewState

/** A field check failed. */
data class ErrorState(val validationError: ValidationError?, val message: String? = null) : ViewState

/** The step is done: hand [name] and [mobileNumber] to the sign-up flow. */
data class SuccessState(val name: String, val mobileNumber: String) : ViewState
