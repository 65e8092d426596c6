/*
 * getContentIfNotHandled returns the message on every call, since nothing here records it being
 * read.
 */
package events

import app.settings.customermode.UiEvent

/** The screen's request succeeded: show [message] (the server's text) and close the screen. */
data class CloseWithMessage(private val message: String?) : UiEvent {
    fun getContentIfNotHandled(): String? = message
}
