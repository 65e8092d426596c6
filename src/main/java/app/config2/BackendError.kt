package app.config2

/** The server refused the request; [message] is the text it gave, shown to the user as is. */
data class BackendError(val message: String?) : DomainError
