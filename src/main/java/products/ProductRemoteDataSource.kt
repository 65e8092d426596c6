/*
 * Fetches product, image and video data and turns each call's outcome into an ApiResult, so
 * callers branch on a value rather than catch exceptions. All seven methods share one shape: wrap
 * the service response in DataResult, let cancellation through, map an HttpException to ApiError
 * with only its status code, and wrap anything else in ErrorResult. The methods share no helper,
 * so any change to that mapping has to be made in every one of them.
 */
package products

import app.product.ProductDataSource
import app.result.ApiError
import app.result.ApiResult
import com.elteren.teldevik.data.product.api.response.GetCategoryVideosResponse
import com.elteren.teldevik.data.product.api.response.GetMonthlySpecialsResponse
import com.elteren.teldevik.data.product.api.response.GetProductDetailsResponse
import com.elteren.teldevik.data.product.api.response.GetProductImagesResponse
import com.elteren.teldevik.data.product.api.response.GetProductsResponse
import com.elteren.teldevik.data.product.api.response.GetVideoThumbnailResponse
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Holds no state beyond the two services, and each method is one suspend call with no retry or
 * caching.
 */
class ProductRemoteDataSource(
    private val productService: ProductService,
    private val wistiaService: WistiaService,
) : ProductDataSource {

    /**
     * Every fetch never throws except on cancellation: success becomes DataResult, failure becomes
     * ApiError or ErrorResult.
     */
    override suspend fun fetchCategoryVideos(category: String?): ApiResult<GetCategoryVideosResponse> {
        // Worked example: a 404 answer returns ApiError(404, null, null), while a timeout, being
        // an I/O exception, returns an ErrorResult that holds it.
        return try {
            DataResult(productService.getCategoryVideos(category))
        } catch (e: CancellationException) {
            // Rethrow so coroutine cancellation is not turned into an error result
            throw e
        } catch (e: Throwable) {
            // HTTP failures keep only the status code; any other failure, such as an I/O or parse
            // error, is wrapped whole in ErrorResult.
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * All four arguments reach the service unchanged; null locations or a null language are not
     * replaced with defaults here.
     */
    override suspend fun fetchMonthlySpecials(
        enableTse: Boolean,
        creditLoc: String?,
        promoLoc: String?,
        language: String?
    ): ApiResult<GetMonthlySpecialsResponse> {
        return try {
            DataResult(productService.getMonthlySpecials(enableTse, creditLoc, promoLoc, language))
        } catch (e: CancellationException) {
            // CancellationException must be caught before Throwable, or cancellation would be
            // reported as an ErrorResult.
            throw e
        } catch (e: Throwable) {
            // From this class the two trailing ApiError fields are always null, and only the
            // status code survives.
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * A null productId or promoLoc is passed straight to the service; no check happens here.
     */
    override suspend fun fetchProductDetails(productId: String?, promoLoc: String?): ApiResult<GetProductDetailsResponse> {
        return try {
            DataResult(productService.getProductDetails(productId, promoLoc))
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in fetchCategoryVideos: cancellation of the calling
            // scope must end the coroutine, not become a result.
            throw e
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * Same endpoint as fetchProductDetails but passes the enableTSE flag through to the service
     * overload.
     */
    override suspend fun fetchProductDetailsFlagged(
        productId: String?,
        promoLoc: String?,
        enableTSE: Boolean
    ): ApiResult<GetProductDetailsResponse> {
        // Returns the same result shape as fetchProductDetails, so callers handle both the same
        // way.
        return try {
            DataResult(
                productService.getProductDetails(
                    productId,
                    promoLoc,
                    enableTSE,
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * A null productId is passed on unchecked, as in fetchProductDetails.
     */
    override suspend fun fetchProductImages(productId: String?): ApiResult<GetProductImagesResponse> {
        return try {
            DataResult(productService.getProductImages(productId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * Height and width travel as strings exactly as given; no size is checked or defaulted here.
     */
    override suspend fun fetchVideoThumbnail(
        videoId: String?,
        height: String?,
        width: String?
    ): ApiResult<GetVideoThumbnailResponse> {
        return try {
            // Thumbnails come from WistiaService rather than ProductService, yet failures map the
            // same way.
            DataResult(wistiaService.getVideoThumbnail(videoId, height, width))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }

    /**
     * isRefresh, version and priceLevel go to the service untouched.
     */
    override suspend fun fetchProducts(isRefresh: Boolean, version: String?, priceLevel: String?): ApiResult<GetProductsResponse> {
        return try {
            DataResult(productService.getProducts(isRefresh, version, priceLevel))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> ApiError(e.code(), null, null)
                else -> ErrorResult(e)
            }
        }
    }
}
