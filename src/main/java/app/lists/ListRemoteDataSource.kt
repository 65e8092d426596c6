/*
 * Wraps the list service's suspend calls so that each returns an ApiResult instead of throwing. A
 * response becomes a DataResult, an HTTP failure becomes an ApiError carrying only the status
 * message, and any other throwable becomes an ErrorResult. Cancellation is rethrown so that
 * coroutine cancellation still propagates.
 */
package app.lists

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.lists.api.ListService
import com.elteren.teldevik.data.lists.api.response.CreateListResponse
import com.elteren.teldevik.data.lists.api.response.GetMyListsResponse
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class ListRemoteDataSource(
    private val listService: ListService
) {

    suspend fun createList(listName: String): ApiResult<CreateListResponse> {
        return try {
            val response = listService.createList(listName)
            DataResult(response)
        } catch (exception: Throwable) {
            // Catching Throwable would otherwise swallow coroutine cancellation, so rethrowing it
            // keeps the calling scope able to stop this call.
            if (exception is CancellationException) {
                throw exception
            }
            if (exception is HttpException) {
                // message() is the HTTP status message, and the other two ApiError fields stay
                // null on this path.
                ApiError(exception.message(), null, null)
            } else {
                ErrorResult(exception)
            }
        }
    }

    suspend fun getMyLists(): ApiResult<GetMyListsResponse> {
        return try {
            val response = listService.getMyLists()
            DataResult(response)
        } catch (exception: Throwable) {
            if (exception is CancellationException) {
                throw exception
            }
            if (exception is HttpException) {
                ApiError(exception.message(), null, null)
            } else {
                ErrorResult(exception)
            }
        }
    }
}
