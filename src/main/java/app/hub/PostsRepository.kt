package app.hub

import app.content.ContentRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.content.api.mapper.ContentMapper
import com.elteren.teldevik.data.content.api.response.HubPostsResponse

class PostsRepository(
    private val dataSource: ContentRepository,
) {

    /**
     * The page, limit and label values are forwarded without checks.
     */
    suspend fun loadPosts(page: Int, limit: Int, label: String?): Result2<Pair<List<hub.model.HubPost>, Int?>> {
        return when (val data = dataSource.fetchPosts(page, limit, label)) {
            is DataResult<*> -> {
                val response = data.data as HubPostsResponse
                // A null mapping result becomes an empty list.
                val posts = ContentMapper.toPosts(response) ?: emptyList()
                // The next page's number; null on the last page or when the response has no data
                // block, even if posts is non-empty.
                val next = response.data?.next
                // Success carries Pair(posts, next) so callers can work out paging.
                Result2.Success(Pair(posts, next))
            }

            is ApiError -> Result2.Error(
                throwable = null,
                message = data.message,
                traceId = data.traceId,
                identifier = data.identifier,
            )

            is ErrorResult -> Result2.Error(throwable = data.error)
        }
    }

}
