/*
 * Wraps four remote fetches (three from the blog service, one from the content service) so callers
 * get an ApiResult instead of an exception. Each method calls its service once and maps the
 * outcome the same way: a returned body becomes DataResult, an HTTP error status becomes ApiError
 * carrying only the status code, and any other failure becomes ErrorResult.
 */
package app.content

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.content.api.ContentService
import com.elteren.teldevik.data.content.api.DropInBlogService
import com.elteren.teldevik.data.content.api.response.GetTopicContentResponse
import com.elteren.teldevik.data.content.api.response.HubCategoriesResponse
import com.elteren.teldevik.data.content.api.response.HubPostContentResponse
import com.elteren.teldevik.data.content.api.response.HubPostsResponse
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class ContentRepository(
  private val dropInBlogService: DropInBlogService,
  private val contentService: ContentService,
) {
  suspend fun fetchCategories(): ApiResult<HubCategoriesResponse> {
    return try {
      DataResult(dropInBlogService.getCategories())
    } catch (t: CancellationException) {
      throw t
    } catch (t: Throwable) {
      if (t is HttpException) {
        // A 404 response, for example, yields ApiError with code 404 and both other fields null.
        ApiError(t.code(), null, null)
      } else {
        ErrorResult(t)
      }
    }
  }

  /**
   * The id is forwarded unchecked, including null.
   */
  suspend fun fetchPost(id: String?): ApiResult<HubPostContentResponse> {
    return try {
      DataResult(dropInBlogService.getPost(id))
    } catch (t: CancellationException) {
      throw t
    } catch (t: Throwable) {
      if (t is HttpException) {
        ApiError(t.code(), null, null)
      } else {
        ErrorResult(t)
      }
    }
  }

  suspend fun fetchPosts(
    page: Int,
    pageSize: Int,
    categoryId: String?,
  ): ApiResult<HubPostsResponse> {
    return try {
      // Paging values are passed as given; no range check happens here.
      DataResult(dropInBlogService.getPosts(page, pageSize, categoryId))
    } catch (t: CancellationException) {
      throw t
    } catch (t: Throwable) {
      if (t is HttpException) {
        ApiError(t.code(), null, null)
      } else {
        ErrorResult(t)
      }
    }
  }

  suspend fun fetchTopicContent(topicId: String?): ApiResult<GetTopicContentResponse> {
    return try {
      DataResult(contentService.getTopicContent(topicId))
    } catch (t: CancellationException) {
      throw t
    } catch (t: Throwable) {
      if (t is HttpException) {
        ApiError(t.code(), null, null)
      } else {
        ErrorResult(t)
      }
    }
  }
}
