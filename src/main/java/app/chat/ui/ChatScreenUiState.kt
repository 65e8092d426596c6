/*
 * Immutable chat screen state whose fields all have defaults; its members read the nullable
 * messages list to report send progress and errors.
 */
package app.chat.ui

import app.feed.ChatInfo
import app.feed.ChatMessage as ChatMessage2
import app.feed.MessageStatus2

data class ChatScreenUiState(
    val chatInfo: ChatInfo? = null,
    val isLoading: Boolean = false,
    val isLoadingPreviousMessages: Boolean? = false,
    val messages: List<ChatMessage2>? = null,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val sessionId: String? = null,
    val allMessagesFetched: Boolean? = null,
    val event: ChatEvent? = null,
    val offerId: String? = null,
) {

    /**
     * Returns true if any message is still being sent.
     */
    fun hasSendingMessage(): Boolean = messages?.any { it.status == MessageStatus2.SENDING } == true

    /**
     * The == true comparison turns a null messages list into false rather than null.
     */
    fun hasErrorMessage(): Boolean = messages?.any { it.status == MessageStatus2.ERROR } == true

    /**
     * Scans from the end and returns the messageId of the last SENT message, or null if there is
     * none.
     */
    val lastSentMessageText: String?
        get() = messages?.lastOrNull { it.status == MessageStatus2.SENT }?.messageId

    companion object {
        val default: ChatScreenUiState = ChatScreenUiState()
    }
}
