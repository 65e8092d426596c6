/*
 * Defines the items of the chat list. The key tells the adapter whether two entries are the same
 * row, and equality tells it whether that row's content changed. Single-row kinds such as welcome,
 * offline, event, contacts and rating use fixed keys, and buildItems adds at most one of each.
 */
package com.fensanix.sdk.ui.chat.items

import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.message.HistoryMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.upload.FileState

/** One item of the chat list. Items with the same [key] are the same item. */
interface ChatEntry {
    val key: String
}

/** A message of the conversation, the client's or an agent's. */
open class HistoryMessageEntry(
    val message: HistoryMessage,
    val isClient: Boolean,
    val agent: Agent?,
    /** Whether the previous message came from the same sender (then no avatar or name). */
    val sameSenderAsPrevious: Boolean
) : ChatEntry {
    /**
     * Keyed by message id, so a message keeps its row while its status or other content changes.
     */
    override val key: String get() = "message:" + message.id
    /**
     * "text/plain" counts as text and any "image/" type as an image; every other type is neither.
     */
    val isText: Boolean get() = message.type == "text/plain"
    val isImage: Boolean get() = message.type.startsWith("image/")

    override fun equals(other: Any?): Boolean = other is HistoryMessageEntry && other.message == message &&
        other.isClient == isClient && other.agent == agent && other.sameSenderAsPrevious == sameSenderAsPrevious

    /**
     * Only the message is hashed. Equal entries have equal messages, so this stays consistent with
     * equals.
     */
    override fun hashCode(): Int = message.hashCode()
}

data class WelcomeMessageEntry(val text: String) : ChatEntry {
    override val key: String get() = "welcome"
}

object OfflineMessageEntry : ChatEntry {
    override val key: String get() = "offline"
}

data class UploadingEntry(val file: FileState) : ChatEntry {
    override val key: String get() = "uploading:" + file.uri
}

data class EventEntry(val code: Int, val reason: String) : ChatEntry {
    override val key: String get() = "event"
}

data class ContactFormEntry(val hasSentContacts: Boolean) : ChatEntry {
    override val key: String get() = "contacts"
}

data class UnsupportedEntry(val message: SocketMessage, val timestamp: Long) : ChatEntry {
    override val key: String get() = "unsupported:" + message.id
}

data class RatingEntry(val formState: Any) : ChatEntry {
    override val key: String get() = "rating"
}
