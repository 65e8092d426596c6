/*
 * Carries a use case's value or its failure reason. The types are covariant, so a Success fits any
 * failure type and a Failure fits any value type. The extra properties on Success and Failure
 * return the one stored field unchanged.
 */
package app.config2

/**
 * Result of a use case: [Success] with the value of type [S], or [Failure] with the reason of type
 * [F] (a [DomainError], e.g. a validation error or a [BackendError]).
 */
sealed class Outcome<out S, out F> {

    data class Success<out S>(val value: S) : Outcome<S, Nothing>() {
        val data: S get() = value
        val result: S get() = value
    }

    data class Failure<out F>(val error: F) : Outcome<Nothing, F>() {
        val failure: F get() = error
    }

    /** The server's message when the failure is a [BackendError], otherwise null. */
    val message: String?
        get() = ((this as? Failure<*>)?.error as? BackendError)?.message
}
