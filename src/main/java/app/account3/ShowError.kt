/*
 * View state holding an optional validation error and a message, both defaulted.
 */
package app.account3

import validation.ValidationError

data class ShowError(
    val error: ValidationError? = null,
    val message: String = "",
) : ViewState
