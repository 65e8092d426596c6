package ui.account.users

/** One-off results of the users list. */
sealed interface UsersEvent

/** A request failed with the server's [message]. */
data class ErrorEvent(val message: String?) : UsersEvent

/** A user was removed; [name] is theirs. */
data class MessageEvent(val name: String) : UsersEvent
