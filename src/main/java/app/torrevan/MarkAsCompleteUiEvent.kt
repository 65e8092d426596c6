/*
 * Sealed event type whose only case is a success carrying an optional message.
 */
package app.torrevan

sealed class MarkAsCompleteUiEvent {
    data class MarkAsCompleteSuccess(val message: String?) : MarkAsCompleteUiEvent()
}
