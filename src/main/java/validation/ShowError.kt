/*
 * A UiEvent with a message and an optional ValidationError, empty and null by default.
 */
package validation

import app.settings.customermode.UiEvent

data class ShowError(
    val message: String = "",
    val error: ValidationError? = null
) : UiEvent
