/*
 * Fetches one page of notifications and converts the data source's ApiResult into a Result2
 * holding a NotificationsPage. A successful response is cast to GetNotificationsResponse and
 * converted with toNotificationPage. API errors and other failures become Result2.Error, mapped
 * the same way as in BatchReadNotificationsUseCase.
 */
package app.domain.notifications

import app.notifications.toNotificationPage
import app.data.notifications.NotificationsRemoteDataSource
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.notifications.api.response.GetNotificationsResponse

class FetchNotificationsUseCase(
    private val dataSource: NotificationsRemoteDataSource
) {
    suspend fun fetchNotificationsState(
        page: Int,
        size: Int,
        isUnreadNotificationFilterSelected: Boolean,
        category: String
    ): Result2<app.notification.pages.NotificationsPage> {
        return when (val result = dataSource.fetchNotifications(
            page = page,
            size = size,
            isRead = isUnreadNotificationFilterSelected,
            type = category
        )) {
            is DataResult<*> -> {
                // A payload of any other type makes this cast throw. Building the page is left to
                // toNotificationPage.
                Result2.Success(
                    data = (result.data as GetNotificationsResponse).toNotificationPage()
                )
            }
            is ApiError -> {
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    traceId = result.traceId,
                    identifier = result.code
                )
            }
            is ErrorResult -> {
                // Non-HTTP failures keep only the original throwable. No message, trace ID or
                // identifier is set here.
                Result2.Error(
                    throwable = result.error
                )
            }
        }
    }
}
