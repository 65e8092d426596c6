/*
 * Failed ApiResult holding a Throwable; error and throwable both return that same e.
 */
package app.result

class ErrorResult(val e: Throwable) : ApiResult<Nothing> {
    val error: Throwable get() = e
    val throwable: Throwable get() = e
}
