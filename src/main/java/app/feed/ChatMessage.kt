/*
 * Holds one chat message; status and messageId are var, so they can change after creation.
 */
package app.feed

data class ChatMessage(
    val message: String,
    val isFromMe: Boolean,
    var status: MessageStatus2,
    var messageId: String? = null,
    val dateTimeEntered: String,
)
