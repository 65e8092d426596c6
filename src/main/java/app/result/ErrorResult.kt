package app.result

/**
 * Failure outcome carrying the thrown error.
 */
class ErrorResult(val e: Throwable) : ApiResult
