/*
 * Turns the remote data source's ApiResult values into Result2 for callers. Successful responses
 * are mapped into app models, and ApiError and ErrorResult are each translated into Result2.Error.
 * Each when is used as an expression with no else branch, so the compiler requires these three
 * cases to cover every ApiResult.
 */
package app.lists

import app.mylist.MyListInfo
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.elteren.teldevik.data.lists.api.response.CreateListResponse
import com.elteren.teldevik.data.lists.api.response.GetMyListsResponse
import app.mylist.MyList
import lists.ListItemMapper

class ListRepositoryImpl(
    private val listDataSource: ListRemoteDataSource
) : ListRepository {

    private val mutableLists: MutableStateFlow<List<MyList>?> = MutableStateFlow(null)
    private val lists: StateFlow<List<MyList>?> = mutableLists

    override suspend fun createList(listName: String): Result2<*> {
        return when (val result = listDataSource.createList(listName)) {
            is DataResult -> {
                val data = result.data as CreateListResponse
                val createList = data.result
                // A missing result or a null isSuccess counts as failure, because only an explicit
                // true passes.
                if (createList?.isSuccess == true) {
                    // A null listId becomes an empty string, so the new MyListInfo may carry an
                    // empty id.
                    val newList = MyListInfo(
                        listName = listName,
                        listId = createList.listId.orEmpty(),
                        successMessage = data.message
                    )
                    Result2.Success(newList)
                } else {
                    // A fixed message is used when the response has no message of its own.
                    Result2.Error(Exception(data.message ?: "List creation failed."))
                }
            }
            is ApiError -> {
                // No throwable is attached; instead the trace id, identifier and message from the
                // ApiError are passed through to the caller.
                Result2.Error(
                    null,
                    result.traceId,
                    result.identifier,
                    result.message
                )
            }
            is ErrorResult -> {
                // The throwable caught by the data source is forwarded unchanged.
                Result2.Error(result.error)
            }
        }
    }

    override suspend fun getMyLists(): Result2<*> {
        return when (val result = listDataSource.getMyLists()) {
            is DataResult -> {
                val data = result.data as GetMyListsResponse
                // A null result yields an empty list, so the success value is never null. Each
                // item is converted separately by ListItemMapper.
                val myLists = data.result?.map { item ->
                    ListItemMapper.toListItem(item)
                } ?: emptyList()
                Result2.Success(myLists)
            }
            is ApiError -> {
                Result2.Error(
                    null,
                    result.traceId,
                    result.identifier,
                    result.message
                )
            }
            is ErrorResult -> {
                Result2.Error(result.error)
            }
        }
    }

    companion object
}
