/*
 * Fetches hub categories from the content data source and converts its result into a Result2: a
 * payload is mapped to categories, an API error keeps its message, trace id and identifier with no
 * throwable, and any other failure keeps only its throwable.
 */
package app.hub

import app.content.ContentRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.content.api.mapper.ContentMapper
import com.elteren.teldevik.data.content.api.response.HubCategoriesResponse

class CategoriesRepository(
    private val dataSource: ContentRepository,
) {

    suspend fun loadCategories(): Result2<List<hub.model.Category>> {
        return when (val data = dataSource.fetchCategories()) {
            is DataResult<*> -> {
                val response = data.data as HubCategoriesResponse
                // A null mapping becomes an empty list, so a successful result never carries null.
                Result2.Success(ContentMapper.toCategories(response) ?: emptyList())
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
