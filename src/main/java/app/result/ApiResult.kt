package app.result

/**
 * Outcome of one backend call: [DataResult] with the decoded body, [ApiError] when the server
 * answered with an error (an HTTP error status or an error entry in the body), [ErrorResult] for
 * any other failure (no connection, a body that does not parse).
 */
sealed interface ApiResult<out T>
