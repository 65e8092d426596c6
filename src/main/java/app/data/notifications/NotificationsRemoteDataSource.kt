/*
 * Calls the notifications service and wraps each outcome in an ApiResult, so callers get failures
 * as values. Both methods run the service call inside runCatching. A response becomes DataResult,
 * an HttpException becomes ApiError built from the HTTP status code, and any other throwable
 * becomes ErrorResult. Cancellation is rethrown so the calling coroutine stops as usual.
 */
package app.data.notifications

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.notifications.api.NotificationsService
import com.elteren.teldevik.data.notifications.api.request.NotificationCode
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class NotificationsRemoteDataSource(
    private val service: NotificationsService
) {
    /**
     * Each ID string is wrapped in a NotificationCode, and one batch call is made; an empty list
     * still makes the call, with an empty list.
     */
    suspend fun batchReadNotifications(codes: List<String>): ApiResult<*> = runCatching {
        return@runCatching DataResult(
            service.batchReadNotifications(codes.map {
                NotificationCode(it)
            })
        )

    }.getOrElse {
        when (it) {
            // Coroutine cancellation is passed on instead of being turned into an error result
            is CancellationException -> {
                throw it
            }
            is HttpException -> {
                // Only the status code is read from the exception. For example, a 404 response
                // yields ApiError(code = 404).
                ApiError(
                    code = it.code()
                )
            }
            else -> {
                ErrorResult(it)
            }
        }
    }

    suspend fun fetchNotifications(
        page: Int,
        size: Int,
        isRead: Boolean,
        type: String
    ): ApiResult<*> = runCatching {
        return@runCatching DataResult(
            service.getNotifications(
                page = page,
                pageSize = size,
                isNew = isRead,
                category = type
            )
        )
    }.getOrElse {
        when (it) {
            // Coroutine cancellation is passed on instead of being turned into an error result
            is CancellationException -> {
                throw it
            }
            is HttpException -> {
                ApiError(
                    code = it.code()
                )
            }
            else -> {
                ErrorResult(it)
            }
        }
    }
}
