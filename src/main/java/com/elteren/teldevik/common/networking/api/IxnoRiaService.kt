/*
 * Declares the Retrofit endpoints of the CommunityService stock-sharing API, covering post
 * requests, product search, offers, chat messages and feedback questions. Every function suspends
 * and returns the converted response body directly, so an HTTP error or network failure reaches
 * the caller as a thrown exception rather than a wrapped result. GET calls send their arguments as
 * URL query parameters, while POST calls serialize one request object as the body through the
 * converter set on the Retrofit instance. List endpoints page with a CurrentPage number and a
 * TotalRecordPerPage size, and chat messages page from a last-message id instead.
 */
package com.elteren.teldevik.common.networking.api

import com.elteren.teldevik.data.ixnoria.api.request.CancelPostRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreateOfferRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreatePostRequest
import com.elteren.teldevik.data.ixnoria.api.request.MarkAsCompleteRequest
import com.elteren.teldevik.common.networking.models.request.SendChatMessageRequest
import com.elteren.teldevik.common.networking.models.request.UpdateSellerOptRequest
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IxnoRiaService {

    /**
     * A null filter or item code list is left out of the URL entirely, and a non-null list adds
     * one ItemCodes parameter per element, so [A, B] becomes ItemCodes=A&ItemCodes=B.
     */
    @GET("CommunityService/stocksharing/getPostRequests/v1")
    suspend fun getPostRequests(
        @Query("Filter") filter: String?,
        @Query("ItemCodes") itemCodes: List<String>?,
        @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") recordsPerPage: Int
    ) : GetPostsResponse

    @GET("CommunityService/stocksharing/checkCredit/v1")
    suspend fun checkCredit(): CheckCreditResponse

    /**
     * The search string is sent as given and URL-encoded by Retrofit; no trimming or empty check
     * happens here.
     */
    @GET("CommunityService/stocksharing/searchProduct/v1")
    suspend fun searchProducts(
        @Query("SearchString") searchString: String, @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") totalRecordPerPage: Int
    ): SearchProductsResponse

    @GET("CommunityService/stocksharing/checkExistingPostRequest/v1")
    suspend fun checkExistingPostRequest(@Query("ItemCode") itemCode: String): CheckExistingPostResponse


    @POST("CommunityService/stocksharing/createPostRequest/v1")
    suspend fun createPostRequest(@Body createPostRequest: CreatePostRequest): CreatePostResponse

    @GET("CommunityService/stocksharing/getFeedbackQuestions/v1")
    suspend fun getFeedbackQuestions(@Query("Category") category: String): GetFeedbackQuestionsResponse


    /**
     * Single-post lookup by id, distinct from the paged getPostRequests above.
     */
    @GET("CommunityService/stocksharing/getPostRequest/v1")
    suspend fun getPostRequest(@Query("PostId") postId: String): GetPostResponse


    @POST("CommunityService/stocksharing/createOffer/v1")
    suspend fun createOffer(@Body createOfferRequest: CreateOfferRequest): CreateOfferResponse

    /**
     * Offers are paged per post with the same page number and page size pair used by the post
     * listing.
     */
    @GET("CommunityService/stocksharing/getOffers/v1")
    suspend fun getOffers(
        @Query("PostId") postId: String,
        @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") totalRecordPerPage: Int
    ): GetOffersResponse

    @GET("CommunityService/stocksharing/getOffer/v1")
    suspend fun getOffer(@Query("OfferId") offerId: String): GetOfferResponse

    @POST("CommunityService/stocksharing/updateStockSellerOpt/v1")
    suspend fun updateSellerOpt(@Body updateSellerOptRequest: UpdateSellerOptRequest): UpdateSellerOptResponse

    /**
     * LastMessageId and NoOfMessages drop out of the URL when null, so a call can omit the cursor
     * and the count; Direction and Sorting are free strings passed through unchecked.
     */
    @GET("CommunityService/stocksharing/getChatMessages/v1")
    suspend fun getChatMessages(
        @Query("OfferId") offerId: String,
        @Query("LastMessageId") lastMessageId: String?,
        @Query("Direction") direction: String,
        @Query("Sorting") sorting: String,
        @Query("NoOfMessages") messagesToLoad: Int?
    ): GetChatMessagesResponse

    /**
     * Like the other POST calls, this sends the whole request object as the body and returns the
     * parsed reply.
     */
    @POST("CommunityService/stocksharing/sendChatMessage/v1")
    suspend fun sendChatMessage(@Body sendChatMessageRequest: SendChatMessageRequest) : SendChatMessageResponse

    @POST("CommunityService/stocksharing/markAsComplete/v1")
    suspend fun markAsComplete(@Body markAsCompleteRequest: MarkAsCompleteRequest): MarkAsCompleteResponse

    /**
     * The Kotlin name cancelPost maps to the cancelPostRequest path.
     */
    @POST("CommunityService/stocksharing/cancelPostRequest/v1")
    suspend fun cancelPost(@Body postCancelRequest: CancelPostRequest): CancelPostResponse
}
