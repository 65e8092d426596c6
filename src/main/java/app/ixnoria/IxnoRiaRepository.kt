/*
 * Wraps each call on IxnoRiaService (posts, offers, chat messages, feedback questions, credit,
 * product search and the seller opt-in) in an ApiResult, so callers branch on a result type
 * instead of catching Retrofit exceptions. Every method follows the same path. It builds a request
 * object from plain parameters, awaits the suspend service call, then checks the reply's success
 * field. A failed reply reports its first error entry. On an HttpException with status 400, 401 or
 * 500, the error body is decoded with that endpoint's own response serializer. The only state is
 * the injected service, so the methods are independent and may be called in any order, but only
 * from a coroutine.
 */
package app.ixnoria

import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result.ApiResult
import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import com.elteren.teldevik.data.ixnoria.api.IxnoRiaService
import com.elteren.teldevik.data.ixnoria.api.request.Answer
import com.elteren.teldevik.data.ixnoria.api.request.CancelPostRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreateOfferRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreatePostRequest
import com.elteren.teldevik.data.ixnoria.api.request.MarkAsCompleteRequest
import com.elteren.teldevik.data.ixnoria.api.request.SendChatMessageRequest
import com.elteren.teldevik.data.ixnoria.api.request.UpdateSellerOptRequest
import com.elteren.teldevik.data.ixnoria.api.request.UserFeedback
import com.elteren.teldevik.common.networking.models.response.CancelPostResponse
import com.elteren.teldevik.common.networking.models.response.CheckCreditResponse
import com.elteren.teldevik.common.networking.models.response.CheckExistingPostResponse
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import com.elteren.teldevik.common.networking.models.response.CreatePostResponse
import com.elteren.teldevik.common.networking.models.response.GetChatMessagesResponse
import com.elteren.teldevik.common.networking.models.response.GetFeedbackQuestionsResponse
import com.elteren.teldevik.common.networking.models.response.GetOfferResponse
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import com.elteren.teldevik.common.networking.models.response.GetPostsResponse
import com.elteren.teldevik.common.networking.models.response.MarkAsCompleteResponse
import com.elteren.teldevik.common.networking.models.response.SearchProductsResponse
import com.elteren.teldevik.common.networking.models.response.SendChatMessageResponse
import com.elteren.teldevik.common.networking.models.response.UpdateSellerOptResponse
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/**
 * Each method wraps one IxnoRiaService call and turns its outcome into a Result: DataResult,
 * ApiError or ErrorResult. From the outer catch, only coroutine cancellation is rethrown to the
 * caller.
 */
class IxnoRiaRepository(
    private val service: IxnoRiaService,
) {
    /**
     * Private, so the chat sort order is fixed inside this class and callers of getChatMessages
     * cannot change it.
     */
    private companion object {
        /** Oldest message first, so a page fetched "Before" can be put in front of the list. */
        const val CHAT_SORTING = "Ascending"
    }

    /**
     * Cancels postID and may attach feedback. If questionAnswers is null, userFeedbacks is null
     * and rating and comment are not sent at all: rating 4 with a null map reaches the service as
     * userFeedbacks = null.
     */
    suspend fun cancelPost(
        postID: String,
        questionAnswers: Map<String?, List<Pair<String?, String?>>>?,
        rating: Int?,
        comment: String?
    ): ApiResult<BaseResponseV2<*>?> {
        return try {
            // Builds one UserFeedback per map entry, keyed by the question. The same rating and
            // comment are copied into every entry, so a map with 3 questions sends rating 4 three
            // times. Pair.first becomes the first Answer field and Pair.second the second. An
            // empty map gives an empty list, not null.
            val ua = questionAnswers?.map { (key, value) ->
                UserFeedback(key, value.map { Answer(it.first, it.second) }, rating, comment)
            }
            // Retrofit suspend calls throw HttpException for a non-2xx status and IOException when
            // the connection fails, and both land in the catch below. A 2xx reply arrives here as
            // a parsed response.
            val response = service.cancelPost(CancelPostRequest(postID = postID, userFeedbacks = ua))
            // A non-null success counts as success even if errors is also filled. The whole
            // response is wrapped, not just the success payload, so callers read success from it
            // themselves.
            if(response.success != null) {
                DataResult(response)
            } else {
                // Only the first error is reported. A null errors list gives ApiError(null, null,
                // null). An empty list makes get(0) throw IndexOutOfBoundsException, which the
                // outer catch turns into an ErrorResult.
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            // Checked first so that a cancelled coroutine stops instead of getting an ErrorResult.
            // On the JVM, the CancellationException of kotlinx.coroutines is this same class, so
            // coroutine cancellation is matched here.
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                // Only statuses 400, 401 and 500 have their body decoded. Any other status, such
                // as 404 or 503, skips decoding and goes straight to the message-only fallback.
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            // With no error body, the safe calls give null and toString() turns it
                            // into the text null. That text fails to decode into the response
                            // type, so control drops to the fallback. An OkHttp response body can
                            // be read only once, so this is the only read.
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Decoded with the default Json configuration, which rejects unknown
                            // keys. A body carrying any field that CancelPostResponse does not
                            // declare therefore ends in the fallback too.
                            val cancelPostResponse = Json.decodeFromString(CancelPostResponse.serializer(), errorBodyString)
                            // Same first-error rule as the success path. Here, though, an empty
                            // errors list throws into the inner catch, not the outer one, so the
                            // result is still an ApiError.
                            val errorDetails = cancelPostResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            // Fallback when the body can't be used: the exception's message goes
                            // into the first (code) position of ApiError, and message and details
                            // stay null.
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                // HTTP failures also become ApiError, so a caller sees server-side rejections the
                // same way whether they came back as success = null or as an error status.
                ApiError(code, message, details)
            } else {
                // Every other throwable becomes ErrorResult, carrying the original exception.
                // Examples are a network IOException and the IndexOutOfBoundsException from an
                // empty errors list.
                ErrorResult(exception)
            }
        }
    }

    /**
     * Takes no input and sends nothing from this class. The result rules are the same as in
     * cancelPost, and error bodies are decoded as CheckCreditResponse.
     */
    suspend fun checkCredit(): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.checkCredit()
            // DataResult here only means success was non-null. Any credit figures stay inside the
            // wrapped response for the caller to read.
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Each method decodes error bodies into its own response type but
                            // reads only errors from it. The type still matters, because a body
                            // that doesn't match its shape fails to decode and loses the server's
                            // code, message and detail.
                            val checkCreditResponse = Json.decodeFromString(CheckCreditResponse.serializer(), errorBodyString)
                            val errorDetails = checkCreditResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            // For example, a 401 whose body is empty or not JSON yields
                            // ApiError(exception.message, null, null).
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * postID is forwarded unchanged. Whether the post exists is reported in the wrapped response
     * or as an ApiError, depending only on whether success is non-null.
     */
    suspend fun checkExistingPost(postID: String): ApiResult<BaseResponseV2<*>?> {
        return try {
            // Calls the service's checkExistingPostRequest, whose name differs from this method's.
            val response = service.checkExistingPostRequest(postID)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                // The status split is the same as in cancelPost: 400, 401 and 500 are decoded as
                // CheckExistingPostResponse, and every other code falls back to the exception
                // message.
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            val checkExistingPostResponse = Json.decodeFromString(CheckExistingPostResponse.serializer(), errorBodyString)
                            val errorDetails = checkExistingPostResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Copies the parameters field by field into a CreateOfferRequest without checking them. A
     * negative qty or an out-of-range lat reaches the server unchanged, and any rejection comes
     * back as ApiError.
     */
    suspend fun createOffer(
        postID: String,
        qty: Int,
        lat: Double,
        long: Double,
        streetName: String?,
        postalCode: String?,
        buildingNumber: String?,
        unitNumber: String?,
        customerToPurchaseRef: String?
    ): ApiResult<BaseResponseV2<*>?> {
        return try {
            // Named arguments keep lat/long and the four nullable address strings from being
            // swapped, even if CreateOfferRequest changes its field order.
            val response = service.createOffer(
                CreateOfferRequest(
                    postID = postID,
                    qty = qty,
                    lat = lat,
                    long = long,
                    streetName = streetName,
                    postalCode = postalCode,
                    buildingNumber = buildingNumber,
                    unitNumber = unitNumber,
                    customerToPurchaseRef = customerToPurchaseRef,
                )
            )
            // A reply whose success is null becomes ApiError even if the HTTP status was 2xx.
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // A 400 for an invalid offer is decoded as CreateOfferResponse, so the
                            // server's own code, message and detail reach the caller.
                            val createOfferResponse = Json.decodeFromString(CreateOfferResponse.serializer(), errorBodyString)
                            val errorDetails = createOfferResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Uses the same address fields as createOffer, but starts from productCode and quantity
     * instead of an existing post. Each of the four address parts and customerToPurchaseRef may be
     * null and is forwarded as null.
     */
    suspend fun createPost(
        productCode: String,
        quantity: Int,
        latitude: Double,
        longitude: Double,
        streetName: String?,
        postalCode: String?,
        buildingNumber: String?,
        unitNumber: String?,
        customerToPurchaseRef: String?
    ): ApiResult<BaseResponseV2<*>?> {
        return try {
            // latitude and longitude are renamed here to the request's lat and long fields. The
            // renaming differs from createOffer, where the parameters already have those names.
            val response = service.createPostRequest(
                CreatePostRequest(
                    productCode = productCode,
                    quantity = quantity,
                    lat = latitude,
                    long = longitude,
                    streetName = streetName,
                    postalCode = postalCode,
                    buildingNumber = buildingNumber,
                    unitNumber = unitNumber,
                    customerToPurchaseRef = customerToPurchaseRef,
                )
            )
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Error bodies for this call are read as CreatePostResponse. If the
                            // body doesn't fit that type, the caller gets only the exception
                            // message.
                            val createPostResponse = Json.decodeFromString(CreatePostResponse.serializer(), errorBodyString)
                            val errorDetails = createPostResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * cursor, direction and limit may be null and are passed to the service unchanged. The
     * service takes no session id; messages always come oldest first.
     */
    suspend fun getChatMessages(
        sessionId: String?,
        offerId: String,
        cursor: String?,
        direction: String?,
        limit: Int?
    ): ApiResult<BaseResponseV2<*>?> {
        // cursor is sent as lastMessageId and limit as messagesToLoad. The sort order always comes
        // from CHAT_SORTING and never from the caller. sessionId is not forwarded.
        return try {
            val response = service.getChatMessages(
                offerId = offerId,
                lastMessageId = cursor,
                direction = direction,
                sorting = CHAT_SORTING,
                messagesToLoad = limit,
            )
            // Even a page with no messages counts as success if the reply has a non-null success.
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Error bodies for chat reads are decoded as GetChatMessagesResponse.
                            // Other statuses, or a body that doesn't match, fall back to the
                            // message-only ApiError.
                            val getChatMessagesResponse = Json.decodeFromString(GetChatMessagesResponse.serializer(), errorBodyString)
                            val errorDetails = getChatMessagesResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * postID may be null and is forwarded as given. The questions stay inside the wrapped response
     * for the caller to read.
     */
    suspend fun getFeedbackQuestions(postID: String?): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.getFeedbackQuestions(postID)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // A 400, 401 or 500 body is decoded as GetFeedbackQuestionsResponse,
                            // and only its first error is kept.
                            val getFeedbackQuestionsResponse = Json.decodeFromString(GetFeedbackQuestionsResponse.serializer(), errorBodyString)
                            val errorDetails = getFeedbackQuestionsResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * offerId is nullable here and is passed to the service without a check. Only the reply's
     * success and errors fields decide the result.
     */
    suspend fun getOffer(offerId: String?): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.getOffer(offerId)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Error bodies for a single offer are read as GetOfferResponse, not as
                            // the list type used by getOffers.
                            val getOfferResponse = Json.decodeFromString(GetOfferResponse.serializer(), errorBodyString)
                            val errorDetails = getOfferResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * page and pageSize are forwarded unchanged and not range-checked. Values such as page 0 or
     * pageSize 0 are for the server to accept or reject through success or errors.
     */
    suspend fun getOffers(postID: String, page: Int, pageSize: Int): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.getOffers(postID, page, pageSize)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Uses GetOffersResponse for decoding, so a paged request keeps its
                            // own error type apart from getOffer's.
                            val getOffersResponse = Json.decodeFromString(GetOffersResponse.serializer(), errorBodyString)
                            val errorDetails = getOffersResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Fetches one post by postID through the service's getPostRequest. The result follows the
     * shared success-or-first-error rule.
     */
    suspend fun getPost(postID: String): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.getPostRequest(postID)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // For example, a 500 with a JSON body holding one errors entry yields
                            // ApiError built from that entry's code, message and detail.
                            val getPostResponse = Json.decodeFromString(GetPostResponse.serializer(), errorBodyString)
                            val errorDetails = getPostResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * productCodes may be null or contain null entries and is forwarded as is, together with
     * postType, page and pageSize, positionally and in this order.
     */
    suspend fun getPosts(
        postType: String,
        productCodes: List<String?>?,
        page: Int,
        pageSize: Int
    ): ApiResult<BaseResponseV2<*>?> {
        return try {
            // Positional arguments: page and pageSize are both Int. If the service parameters were
            // reordered, this would still compile but send the values swapped.
            val response = service.getPostRequests(postType, productCodes, page, pageSize)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            val getPostsResponse = Json.decodeFromString(GetPostsResponse.serializer(), errorBodyString)
                            val errorDetails = getPostsResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Completes postID with the offers listed in acceptedOffers, sent as offerIds, plus optional
     * feedback. A null acceptedOffers is sent as null.
     */
    suspend fun markAsComplete(
        postID: String,
        acceptedOffers: List<String?>?,
        questionAnswers: Map<String?, List<Pair<String?, String?>>>?,
        rating: Int?,
        comment: String?
    ): ApiResult<BaseResponseV2<*>?> {
        return try {
            // Same mapping as in cancelPost: rating and comment travel only inside each
            // UserFeedback. With a null or empty questionAnswers, they never reach the server.
            val ua = questionAnswers?.map { (key, value) ->
                UserFeedback(key, value.map { Answer(it.first, it.second) }, rating, comment)
            }
            // Feedback is built before the call, so both cancel and complete send the same
            // UserFeedback shape.
            val response = service.markAsComplete(MarkAsCompleteRequest(
                postID = postID,
                offerIds = acceptedOffers,
                userFeedbacks = ua,
            ))
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Error bodies are decoded as MarkAsCompleteResponse. When decoding
                            // fails, the first position of the ApiError holds the exception
                            // message, not a server code.
                            val markAsCompleteResponse = Json.decodeFromString(MarkAsCompleteResponse.serializer(), errorBodyString)
                            val errorDetails = markAsCompleteResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * name, page and offset are passed positionally in this order. page and offset are both Int,
     * so the order in service.searchProducts must stay the same. No trimming or empty-name check
     * happens here.
     */
    suspend fun searchProducts(name: String, page: Int, offset: Int): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.searchProducts(name, page, offset)
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // A search rejected with 400 is decoded as SearchProductsResponse, so
                            // the server's reason reaches the caller.
                            val searchProductsResponse = Json.decodeFromString(SearchProductsResponse.serializer(), errorBodyString)
                            val errorDetails = searchProductsResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Sent unchanged in SendChatMessageRequest; a first message has no session and no latest
     * message id yet.
     */
    suspend fun sendChatMessage(
        sessionId: String?,
        offerId: String,
        message: String,
        latestMessageId: String?
    ): ApiResult<BaseResponseV2<*>?> {
        // message is sent as given, with no length or empty-text check. sessionId and
        // latestMessageId may both be null and are forwarded as null.
        return try {
            val response = service.sendChatMessage(
                SendChatMessageRequest(
                    sessionId = sessionId,
                    offerId = offerId,
                    message = message,
                    latestMessageId = latestMessageId,
                )
            )
            // A DataResult only means success was non-null. Any session id the server returns
            // stays inside the wrapped response, for the caller to read and pass on.
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // Error bodies for sending are decoded as SendChatMessageResponse. Any
                            // other status, such as 429, gives the message-only fallback.
                            val sendChatMessageResponse = Json.decodeFromString(SendChatMessageResponse.serializer(), errorBodyString)
                            val errorDetails = sendChatMessageResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }

    /**
     * Sends optSeller in an UpdateSellerOptRequest. true and false follow the same path, and a
     * DataResult only means the reply had a non-null success.
     */
    suspend fun updateSellerOpt(optSeller: Boolean): ApiResult<BaseResponseV2<*>?> {
        return try {
            val response = service.updateSellerOpt(UpdateSellerOptRequest(
                optSeller = optSeller
            ))
            if(response.success != null) {
                DataResult(response)
            } else {
                val errorDetails = response.errors?.get(0)
                val errCode = errorDetails?.code
                val errMsg = errorDetails?.message
                val errDetails = errorDetails?.detail
                ApiError(errCode, errMsg, errDetails)
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            if (exception is HttpException) {
                val (code, message, details) = when(exception.code()) {
                    400, 401, 500 -> {
                        try {
                            val errorBodyString = exception.response()?.errorBody()?.string().toString()
                            // A 401 here is decoded as UpdateSellerOptResponse, so the server's
                            // code and message reach the caller instead of just the status text.
                            val updateSellerOptResponse = Json.decodeFromString(UpdateSellerOptResponse.serializer(), errorBodyString)
                            val errorDetails = updateSellerOptResponse.errors?.get(0)
                            val errCode = errorDetails?.code
                            val errMsg = errorDetails?.message
                            val errDetails = errorDetails?.detail
                            Triple(errCode, errMsg, errDetails)
                        } catch (e: Exception) {
                            Triple(exception.message, null, null)
                        }
                    }
                    else -> {
                        Triple(exception.message, null, null)
                    }
                }
                ApiError(code, message, details)
            } else {
                ErrorResult(exception)
            }
        }
    }
}
