/*
 * Adapts a product data source into domain results. Each method calls the source and folds the
 * three response kinds into Resource, Result2 or a plain list. DataResult payloads are converted,
 * mostly with the app.product2 mappers. ApiError keeps its message, traceId and identifier, and
 * ErrorResult carries its throwable. The only shared state is the injected data source and feature
 * gate, and the methods need no call order.
 */
package app.product

import app.catalog.CategoryVideo
import app.catalog.MonthlySpecial
import app.catalog.ProductDetails
import app.featureflag.FeatureGate
import app.product2.toCategoryVideos
import app.product2.toMonthlySpecial
import app.product2.toProductDetails
import app.product2.toProductImages
import app.resource.Resource
import app.result2.Result2
import catalog.Product
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult

class ProductRepositoryImpl(
    private val productDataSource: ProductDataSource,
    private val featureFlagManager: FeatureGate,
) : ProductRepository {

    override suspend fun getMonthlySpecials(
        isRefresh: Boolean,
        region: String,
        locale: String,
    ): Resource<List<MonthlySpecial>> {
        // The appId is fixed to "Android"; a success whose result is null still yields Success
        // with an empty list.
        return when (val response =
            productDataSource.fetchMonthlySpecials(
                isRefresh = isRefresh,
                region = region,
                appId = "Android",
                locale = locale
            )) {
            is DataResult -> Resource.Success(
                response.data.result?.map { result -> result.toMonthlySpecial() }
                    ?: emptyList())

            is ApiError -> Resource.Error(
                message = response.message,
                traceId = response.traceId,
                identifier = response.identifier
            )

            is ErrorResult -> Resource.Error(response.error)
        }
    }

    override suspend fun getCategoryVideos(
        categoryId: String,
        locale: String,
        region: String
    ): List<CategoryVideo> {
        // Any non-DataResult response, and a null result, collapse to an empty list, so callers
        // cannot tell a failure from having no videos.
        val categoryVideos = when (val response = productDataSource.fetchCategoryVideos(categoryId)) {
            is DataResult -> response.data.result?.toCategoryVideos() ?: emptyList()
            else -> emptyList()
        }
        // Thumbnails are fetched one per video, one after another inside map; three videos mean
        // three calls. A failed or null thumbnail becomes an empty string, and every video URL
        // gets ?autoPlay=true appended.
        return categoryVideos.map { video ->
            Pair(
                video,
                productDataSource.fetchVideoThumbnail(video.videoUrl, locale, region)
            ).let { (video, thumbnailResponse) ->
                CategoryVideo(
                    videoUrl = "${video.videoUrl}?autoPlay=true",
                    videoTitle = video.videoTitle,
                    videoThumbnailUrl = when (thumbnailResponse) {
                        is DataResult -> thumbnailResponse.data.thumbnailUrl
                        else -> null
                    } ?: ""
                )
            }
        }
    }

    override suspend fun getProductDetails(
        productId: String?,
        sku: String,
        includeDistributerStock: Boolean,
        includeProductImages: Boolean,
    ): Resource<ProductDetails?> {
        // Images are fetched only when requested and productId is non-null; a failure or null
        // result gives an empty list rather than failing the whole call.
        val productImages =
            if (includeProductImages && productId != null) when (val response =
                productDataSource.fetchProductImages(productId)
            ) {
                is DataResult -> response.data.result?.map { it.toProductImages() } ?: emptyList()
                else -> emptyList()
            } else emptyList()
        // The feature gate picks the endpoint; includeDistributerStock is forwarded only on the
        // flagged path and is ignored otherwise.
        val response =
            if (!featureFlagManager.isMyRewardsEnabled()) productDataSource.fetchProductDetails(
                productId = productId,
                sku = sku
            )
            else productDataSource.fetchProductDetailsFlagged(
                productId = productId,
                sku = sku,
                includeDistributerStock = includeDistributerStock
            )
        // A DataResult with a null result yields Success(null), which the nullable ProductDetails
        // type allows.
        return when (response) {
            is DataResult -> Resource.Success(
                response.data.result?.toProductDetails(productImages = productImages)
            )

            is ApiError -> Resource.Error(
                message = response.message,
                traceId = response.traceId,
                identifier = response.identifier
            )

            is ErrorResult -> Resource.Error(response.error)
        }
    }

    /**
     * Items lacking an itemCode are dropped by mapNotNull, a null isFeatured counts as false, and
     * a null result list gives Success(null).
     */
    override suspend fun getProducts(isRefresh: Boolean, version: String, priceLevel: String): Result2<List<Product>?> =
        when (val response = productDataSource.fetchProducts(isRefresh, version, priceLevel)) {
            is DataResult -> Result2.Success(response.data.result?.mapNotNull { data ->
                data.itemCode?.let { Product(it, data.itemName, data.iconImgURL, data.isFeatured == true) }
            })
            is ApiError -> Result2.Error(message = response.message, traceId = response.traceId, identifier = response.identifier)
            is ErrorResult -> Result2.Error(throwable = response.error)
        }

    companion object
}
