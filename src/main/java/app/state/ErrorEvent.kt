/*
 * A MessageEvent whose message and ErrorReason are both optional and default to null.
 */
package app.state

data class ErrorEvent(val message: String? = null, val error: ErrorReason? = null) : MessageEvent {
    override fun toString(): String = "ShowErrorMessage(message=$message, error=$error)"
}
