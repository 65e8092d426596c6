/*
 * The class is sealed and holds only two stateless objects, so a when over ChatEvent needs no else
 * branch.
 */
package app.chat.ui

/**
 * One-off things the chat screen does after a state change: scroll to the newest message, or
 * react to newer messages appended by a poll.
 */
sealed class ChatEvent {
    data object ScrollToBottom : ChatEvent()
    data object MessagesAppended : ChatEvent()
}
