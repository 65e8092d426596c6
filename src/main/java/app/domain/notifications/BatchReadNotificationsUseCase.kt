/*
 * Reads notifications in a batch and turns the data source's ApiResult into a Result2<Boolean>.
 * The when has no else branch, so it must stay exhaustive, and any new ApiResult subtype would
 * need its own branch here.
 */
package app.domain.notifications

import app.data.notifications.NotificationsRemoteDataSource
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.notifications.api.response.BatchReadNotificationResponse

class BatchReadNotificationsUseCase(
    private val dataSource: NotificationsRemoteDataSource
) {
    suspend fun batchReadNotifications(ids: List<String>): Result2<Boolean> {
        return when (val result = dataSource.batchReadNotifications(ids)) {
            is DataResult<*> -> {
                // The payload is cast to BatchReadNotificationResponse, so any other payload type
                // throws here. A null result field becomes false.
                return Result2.Success(
                    data = (result.data as BatchReadNotificationResponse).result ?: false
                )
            }
            is ApiError -> {
                // API errors carry no throwable. Their message, trace ID and status code go into
                // Result2.Error, with the code as identifier.
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    traceId = result.traceId,
                    identifier = result.code
                )
            }
            is ErrorResult -> {
                Result2.Error(
                    throwable = result.error
                )
            }
        }
    }
}
