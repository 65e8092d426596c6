package app.feed

/**
 * Every field is nullable, so callers must handle a session with no messages or no id.
 */
data class ChatSession(
    val chatMessages: List<ChatMessage>?, // List of chat messages
    val sessionId: String?,          // Session ID
    val remainingMessages: Int? = null
)
