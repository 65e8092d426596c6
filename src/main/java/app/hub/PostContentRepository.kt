/*
 * Loads one hub post through the content data source and converts its result into a Result2,
 * mapping the payload to post content or carrying the API error details or the failure's throwable
 * into Result2.Error.
 */
package app.hub

import app.content.ContentRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.content.api.mapper.ContentMapper
import com.elteren.teldevik.data.content.api.response.HubPostContentResponse

class PostContentRepository(
    private val dataSource: ContentRepository,
) {
    suspend fun loadPostContent(id: String?): Result2<hub.model.PostContent?> {
        // The id goes to fetchPost unchanged, even when it is null, and whatever toPostContent
        // returns is wrapped in Success, null included.
        return when (val data = dataSource.fetchPost(id)) {
            is DataResult<*> -> Result2.Success(
                ContentMapper.toPostContent(data.data as HubPostContentResponse)
            )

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
