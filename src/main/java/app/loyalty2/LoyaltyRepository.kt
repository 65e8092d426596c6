/*
 * Wraps each loyalty service call in a single ApiResult, so callers never see a thrown exception
 * other than coroutine cancellation. Every method follows the same path: it calls the service and
 * returns DataResult with the whole response when its data is present, and otherwise turns the
 * first listed error into an ApiError. HTTP failures with status 400, 401 or 500 have their error
 * body decoded as the endpoint's response type, which recovers the same code, diagnostics and
 * trace id. Other failures become an ApiError carrying the exception message, or an ErrorResult
 * wrapping the throwable.
 */
package app.loyalty2

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.loyalty.api.LoyaltyService
import com.elteren.teldevik.data.loyalty.api.response.GetBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardsDataResponse
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own beyond the service it delegates to, so its methods do not depend on
 * one another or on call order.
 */
class LoyaltyRepository(private val loyaltyService: LoyaltyService) {

    /**
     * Returns DataResult, ApiError or ErrorResult; the star projection means callers must check
     * the subtype before reading any data.
     */
    suspend fun getBanners(): ApiResult<*> =
        try {
            val resp = loyaltyService.getBanners()
            // A response with null data counts as a failure even though no exception was thrown;
            // only errors[0] is used, and with no errors list an ApiError of three nulls is
            // returned. An empty errors list makes get(0) throw, and the Throwable branch below
            // turns that into ErrorResult.
            if (resp.data != null) DataResult(resp) else (resp.errors?.get(0)
                ?.let { ApiError(it.code, it.diagnostics, it.traceId) }
                ?: ApiError(null, null, null))
        } catch (ce: CancellationException) {
            // Rethrown before the Throwable catch so that coroutine cancellation keeps propagating
            // instead of being reported as an ErrorResult.
            throw ce
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    val api = when (e.code()) {
                        // Only these statuses have their body decoded as the response envelope;
                        // for example, a 404 skips decoding and yields ApiError(message, null,
                        // null).
                        400, 401, 500 -> try {
                            // A missing error body becomes the text "null" through toString, which
                            // fails to decode and lands in the catch below.
                            val errorResponse = Json.decodeFromString(
                                GetBannersResponse.serializer(),
                                e.response()?.errorBody()?.string().toString()
                            )
                            // Mirrors the success path: it takes the first error's fields, or
                            // three nulls when the decoded body has no errors list.
                            errorResponse.errors?.get(0)?.let { Triple(it.code, it.diagnostics, it.traceId) }
                                ?: Triple(null, null, null)
                        } catch (_: Exception) {
                            // Any decode failure, including an empty errors list, falls back to
                            // the HttpException's own message with no diagnostics or trace id.
                            Triple(e.message, null, null)
                        }
                        else -> Triple(e.message, null, null)
                    }
                    // The Triple only carries the three fields out of the nested when, so a single
                    // ApiError is built for both status branches.
                    ApiError(api.first, api.second, api.third)
                }
                else -> ErrorResult(e)
            }
        }

    /**
     * Same flow as getBanners, decoding error bodies as GetMyRewardsResponse.
     */
    suspend fun getMyRewards(): ApiResult<*> =
        try {
            val resp = loyaltyService.getMyRewards()
            if (resp.data != null) DataResult(resp) else (resp.errors?.get(0)
                ?.let { ApiError(it.code, it.diagnostics, it.traceId) }
                ?: ApiError(null, null, null))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    val api = when (e.code()) {
                        400, 401, 500 -> try {
                            val errorResponse = Json.decodeFromString(
                                GetMyRewardsResponse.serializer(),
                                e.response()?.errorBody()?.string().toString()
                            )
                            errorResponse.errors?.get(0)?.let { Triple(it.code, it.diagnostics, it.traceId) }
                                ?: Triple(null, null, null)
                        } catch (_: Exception) {
                            Triple(e.message, null, null)
                        }
                        else -> Triple(e.message, null, null)
                    }
                    ApiError(api.first, api.second, api.third)
                }
                else -> ErrorResult(e)
            }
        }

    /**
     * Same flow as getBanners for one reward; rewardId goes to the service unchanged, and error
     * bodies are decoded with GetMyRewardsResponse.
     */
    suspend fun getMyRewardDetails(rewardId: Int): ApiResult<*> =
        try {
            val resp = loyaltyService.getMyRewardDetails(rewardId)
            if (resp.data != null) DataResult(resp) else (resp.errors?.get(0)
                ?.let { ApiError(it.code, it.diagnostics, it.traceId) }
                ?: ApiError(null, null, null))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    val api = when (e.code()) {
                        400, 401, 500 -> try {
                            val errorResponse = Json.decodeFromString(
                                GetMyRewardsResponse.serializer(),
                                e.response()?.errorBody()?.string().toString()
                            )
                            errorResponse.errors?.get(0)?.let { Triple(it.code, it.diagnostics, it.traceId) }
                                ?: Triple(null, null, null)
                        } catch (_: Exception) {
                            Triple(e.message, null, null)
                        }
                        else -> Triple(e.message, null, null)
                    }
                    ApiError(api.first, api.second, api.third)
                }
                else -> ErrorResult(e)
            }
        }

    /**
     * Same flow as getBanners, decoding error bodies as GetTeldevikRewardBannersResponse.
     */
    suspend fun getTeldevikRewardBanners(): ApiResult<*> =
        try {
            val resp = loyaltyService.getTeldevikRewardBanners()
            if (resp.data != null) DataResult(resp) else (resp.errors?.get(0)
                ?.let { ApiError(it.code, it.diagnostics, it.traceId) }
                ?: ApiError(null, null, null))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    val api = when (e.code()) {
                        400, 401, 500 -> try {
                            val errorResponse = Json.decodeFromString(
                                GetTeldevikRewardBannersResponse.serializer(),
                                e.response()?.errorBody()?.string().toString()
                            )
                            errorResponse.errors?.get(0)?.let { Triple(it.code, it.diagnostics, it.traceId) }
                                ?: Triple(null, null, null)
                        } catch (_: Exception) {
                            Triple(e.message, null, null)
                        }
                        else -> Triple(e.message, null, null)
                    }
                    ApiError(api.first, api.second, api.third)
                }
                else -> ErrorResult(e)
            }
        }

    /**
     * Same flow as getBanners, decoding error bodies as GetTeldevikRewardsDataResponse.
     */
    suspend fun getTeldevikRewardsData(): ApiResult<*> =
        try {
            val resp = loyaltyService.getTeldevikRewardsData()
            if (resp.data != null) DataResult(resp) else (resp.errors?.get(0)
                ?.let { ApiError(it.code, it.diagnostics, it.traceId) }
                ?: ApiError(null, null, null))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    val api = when (e.code()) {
                        400, 401, 500 -> try {
                            val errorResponse = Json.decodeFromString(
                                GetTeldevikRewardsDataResponse.serializer(),
                                e.response()?.errorBody()?.string().toString()
                            )
                            errorResponse.errors?.get(0)?.let { Triple(it.code, it.diagnostics, it.traceId) }
                                ?: Triple(null, null, null)
                        } catch (_: Exception) {
                            Triple(e.message, null, null)
                        }
                        else -> Triple(e.message, null, null)
                    }
                    ApiError(api.first, api.second, api.third)
                }
                else -> ErrorResult(e)
            }
        }
}
