/*
 * Declares the suspending product backend calls. Each returns an ApiResult, so callers handle a
 * decoded body, a server error or any other failure. Nullable parameters are passed on as given,
 * and no call here throws for a failed request; the failure arrives as a result instead.
 */
package app.product

import app.result.ApiResult
import com.elteren.teldevik.data.product.api.response.GetProductsResponse
import com.elteren.teldevik.data.product.api.response.GetCategoryVideosResponse
import com.elteren.teldevik.data.product.api.response.GetMonthlySpecialsResponse
import com.elteren.teldevik.data.product.api.response.GetProductDetailsResponse
import com.elteren.teldevik.data.product.api.response.GetProductImagesResponse
import com.elteren.teldevik.data.product.api.response.GetVideoThumbnailResponse

/** The product backend calls [ProductRepositoryImpl] reads, as products.ProductRemoteDataSource makes them. */
interface ProductDataSource {
    suspend fun fetchMonthlySpecials(
        isRefresh: Boolean,
        region: String?,
        appId: String?,
        locale: String?
    ): ApiResult<GetMonthlySpecialsResponse>

    suspend fun fetchCategoryVideos(categoryId: String?): ApiResult<GetCategoryVideosResponse>

    suspend fun fetchVideoThumbnail(
        videoUrl: String?,
        locale: String?,
        region: String?
    ): ApiResult<GetVideoThumbnailResponse>

    suspend fun fetchProductImages(productId: String?): ApiResult<GetProductImagesResponse>

    suspend fun fetchProductDetails(productId: String?, sku: String?): ApiResult<GetProductDetailsResponse>

    /**
     * Takes the product id and sku as fetchProductDetails does, plus the includeDistributerStock
     * flag the caller chooses.
     */
    suspend fun fetchProductDetailsFlagged(
        productId: String?,
        sku: String?,
        includeDistributerStock: Boolean
    ): ApiResult<GetProductDetailsResponse>

    suspend fun fetchProducts(isRefresh: Boolean, version: String?, priceLevel: String?): ApiResult<GetProductsResponse>
}
