/*
 * Wraps a result as either success data or an error.
 */
package app.resource

/**
 * What a repository hands its screens: [Success] with the mapped data, or [Error] with the
 * server's message, trace id and error identifier, or with the failure that stopped the call.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(
        val message: String? = null,
        val traceId: String? = null,
        val identifier: String? = null,
        val throwable: Throwable? = null,
    ) : Resource<Nothing>() {
        /**
         * Copies the throwable's message into message, so screens can show it without reading the
         * throwable.
         */
        constructor(throwable: Throwable) : this(message = throwable.message, throwable = throwable)
    }
}
