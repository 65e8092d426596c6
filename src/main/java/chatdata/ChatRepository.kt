/*
 * Keeps push-chat state in memory: a StateFlow of the current chat status and, per document code,
 * the lines notified so far, appended by saveNotification and copied out by getNotificationLines.
 */
package chatdata

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide state of the stock-sharing chat pushes (one instance, shared by the messaging service and
 * the app): the status of the current chat and the message lines already notified per document, so
 * one document's messages stack in a single inbox-style notification.
 */
class ChatRepository {
    private val status = MutableStateFlow<ChatStatus?>(null)
    private val notificationLines = mutableMapOf<String, MutableList<String>>()

    /** Read from the messaging service's worker thread as well as the main thread. */
    fun getStatus(): StateFlow<ChatStatus?> = status

    fun setStatus(chatStatus: ChatStatus?) {
        status.value = chatStatus
    }

    @Synchronized
    fun saveNotification(documentCode: String, line: String?) {
        // A null line is stored as an empty string, so each saved message still adds one entry.
        notificationLines.getOrPut(documentCode) { mutableListOf() }.add(line.orEmpty())
    }

    /**
     * Returns a copy that is safe to read while other threads append; null when nothing was saved
     * for that document code.
     */
    @Synchronized
    fun getNotificationLines(documentCode: String): List<String>? = notificationLines[documentCode]?.toList()
}
