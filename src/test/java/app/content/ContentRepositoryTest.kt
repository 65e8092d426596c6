/*
 * Builds ContentRepository over hand-written DropInBlogService and ContentService objects and
 * checks how each kind of answer is mapped. A decoded posts page becomes DataResult, an HTTP 404
 * becomes ApiError, and a thrown IOException becomes ErrorResult.
 */
package app.content

import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.content.api.ContentService
import com.elteren.teldevik.data.content.api.DropInBlogService
import com.elteren.teldevik.data.content.api.response.GetTopicContentResponse
import com.elteren.teldevik.data.content.api.response.HubCategoriesResponse
import com.elteren.teldevik.data.content.api.response.HubPostContentResponse
import com.elteren.teldevik.data.content.api.response.HubPostsResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** Blog hub replies, decoded as the converter does, turned into the data layer's results. */
class ContentRepositoryTest {

    /**
     * Unknown keys are skipped, so the extra field in the sample post does not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every topic request fails as though the device were offline.
     */
    private val failingTopics = object : ContentService {
        override suspend fun getTopicContent(topicName: String?): GetTopicContentResponse = throw IOException("offline")
    }

    @Test
    fun postsPageIsDecodedAndTheCategoryIsPassedOnAsGiven() = runBlocking {
        // Starts non-null, so the later null assertion proves getPosts really received a null
        // category.
        var askedCategory: String? = "unset"
        val blog = object : DropInBlogService {
            // An empty 404 body leaves only the status code to map.
            override suspend fun getCategories(): HubCategoriesResponse =
                throw HttpException(Response.error<Any>(404, "".toResponseBody(null)))
            override suspend fun getPosts(pageNumber: Int, limit: Int, categorySlug: String?): HubPostsResponse {
                askedCategory = categorySlug
                return json.decodeFromString(HubPostsResponse.serializer(),
                    """{"data":{"next":2,"lastPage":3,"posts":[{"title":"Tiling","slug":"tiling","extra":1}]}}""")
            }
            // Throws if the repository ever asks for a single post.
            override suspend fun getPost(postSlug: String?): HubPostContentResponse = error("not asked")
        }
        val repository = ContentRepository(blog, failingTopics)

        val posts = repository.fetchPosts(1, 5, null) as DataResult<HubPostsResponse>
        assertNull(askedCategory)
        assertEquals("tiling", posts.data.data?.posts?.single()?.slug)
        // The sample page's next is 2, read through the nested data wrapper.
        assertEquals(2, posts.data.data?.next)

        val categories = repository.fetchCategories() as ApiError
        assertEquals(404, categories.statusCode)
        // With an empty body, the code is the status as text, 404.
        assertEquals("404", categories.code)

        // The IOException comes back as an ErrorResult instead of being thrown.
        assertTrue(repository.fetchTopicContent("returns") is ErrorResult)
    }
}
