/*
 * Models an outcome as Success holding data or Error, whose fields all default to null so any
 * subset can be set.
 */
package app.result2

sealed interface Result2<out T> {
    data class Error(
        val throwable: Throwable? = null,
        val traceId: String? = null,
        val identifier: String? = null,
        val message: String? = null,
        val statusCode: Int? = null,
        val errorCode: String? = null,
    ) : Result2<Nothing>
    data class Success<out T>(val data: T) : Result2<T>
}
