/*
 * Calls the shared Retrofit service from coroutines by awaiting the first emission of each Rx
 * call. A missing result body becomes an empty list or null, while network errors still surface as
 * exceptions from awaitFirst.
 */
package products

import com.elteren.teldevik.network.requests.AttributeFiltersRequestBody
import com.elteren.teldevik.network.response.CategoryItem
import com.elteren.teldevik.network.retrofit.NetworkRequest
import app.shared.UserSession
import kotlinx.coroutines.rx2.awaitFirst

/**
 * The product list's reads of single products (ProductsListViewModel): a category's first page of
 * items again, to refresh the rows already shown, and one item by its code, for the variant a
 * matrix attribute selects.
 */
class ProductRepository {

    /**
     * Always asks for page 1 with 10 items and no attribute filters, so only the first ten rows of
     * a category can be refreshed.
     */
    suspend fun getCategoryItems(categoryCode: String): List<CategoryItem> =
        NetworkRequest.service
            .getItems(categoryCode, 10, 1, AttributeFiltersRequestBody(emptyList()))
            .awaitFirst()
            .result?.categoryItems ?: emptyList()

    /** The item whose code is [itemCode] among the search hits for that code, or null. */
    suspend fun getItem(itemCode: String): CategoryItem? {
        // With no session data, the search runs as the default shopper with an empty price level.
        val entityCode = UserSession.getUserData()?.EntityCode ?: "DefaultECommerceShopper"
        val priceLevel = UserSession.getUserData()?.PriceLevel ?: ""
        // A search may return several hits, so the exact code is matched, and only the first 10
        // hits from offset 0 are checked.
        return NetworkRequest.service
            .getSearchResults(itemCode, "json-full", entityCode, priceLevel, 10, 0)
            .awaitFirst()
            .result?.categoryItems?.firstOrNull { it.itemCode == itemCode }
    }
}
