/*
 * Both states carry the chat id, and as data classes two values of one state with the same id are
 * equal.
 */
package chatdata

/**
 * Which stock-sharing chat the push service must not notify about: the one open on screen, or one
 * whose message arrived while it was being opened (pending).
 */
sealed class ChatStatus {
    data class Opened(val id: String) : ChatStatus()
    data class Pending(val id: String) : ChatStatus()
}
