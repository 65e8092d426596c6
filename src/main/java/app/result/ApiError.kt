/*
 * Carries a server error's details for callers of ApiResult. The status-code constructor uses only
 * the first error entry. Status 404 with no entries gives code "404", the given message and no
 * trace id. With entries, the first entry's code, message and trace id win, and the given message
 * is used only when the entry has none.
 */
package app.result

import com.elteren.teldevik.common.networking.models.response.OperationError

/**
 * The server answered with an error. [code] is the error's code from the body (for example
 * "CancelledPost"), or the HTTP status as text when only the status is known; [statusCode] is the
 * HTTP status. Callers also read the code as the error's identifier and the message as its title.
 */
class ApiError(
    val code: String? = null,
    val message: String? = null,
    val traceId: String? = null,
    val statusCode: Int? = null,
    val errorCode: String? = null,
    val throwable: Throwable? = null,
) : ApiResult<Nothing> {

    /** An HTTP error status, with the error entries of the body when they were read. */
    constructor(code: Int, message: String? = null, errors: List<OperationError>? = null) : this(
        code = errors?.firstOrNull()?.code ?: code.toString(),
        message = errors?.firstOrNull()?.message ?: message,
        traceId = errors?.firstOrNull()?.traceId,
        statusCode = code,
    )

    /**
     * identifier and error both return code unchanged.
     */
    val identifier: String? get() = code
    val error: String? get() = code
    val title: String? get() = message
}
