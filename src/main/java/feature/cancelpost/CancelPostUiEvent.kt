/*
 * Events the cancel-post screen reacts to; success carries an optional message.
 */
package feature.cancelpost

sealed class CancelPostUiEvent {
    data class CancelPostSuccess(val message: String?) : CancelPostUiEvent()
}
