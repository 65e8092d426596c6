/*
 * Declares the Retrofit calls for the stock-sharing endpoints, each resolved against the client's
 * base URL under CommunityService/stocksharing. Every call is a suspend function that returns its
 * parsed response type. GET calls carry their inputs as query parameters, while POST calls send a
 * single request object as the body. The calls cover posts (existence check, create, fetch, list,
 * cancel, mark complete), product search, credit check, offers, seller opt updates, chat messages
 * and feedback questions.
 */
package com.elteren.teldevik.data.ixnoria.api

import com.elteren.teldevik.data.ixnoria.api.request.CancelPostRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreateOfferRequest
import com.elteren.teldevik.data.ixnoria.api.request.CreatePostRequest
import com.elteren.teldevik.data.ixnoria.api.request.MarkAsCompleteRequest
import com.elteren.teldevik.data.ixnoria.api.request.SendChatMessageRequest
import com.elteren.teldevik.data.ixnoria.api.request.UpdateSellerOptRequest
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
     * Retrofit URL-encodes the item code into the ItemCode query parameter.
     */
    @GET("CommunityService/stocksharing/checkExistingPostRequest/v1")
    suspend fun checkExistingPostRequest(
        @Query("ItemCode") itemCode: String
    ): CheckExistingPostResponse

    /**
     * CurrentPage and TotalRecordPerPage go to the server exactly as given, with no range check
     * here. getOffers uses the same two paging parameters, and getPostRequests sends its
     * recordsPerPage argument under the TotalRecordPerPage name.
     */
    @GET("CommunityService/stocksharing/searchProduct/v1")
    suspend fun searchProducts(
        @Query("SearchString") searchString: String,
        @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") totalRecordPerPage: Int
    ): SearchProductsResponse

    @GET("CommunityService/stocksharing/checkCredit/v1")
    suspend fun checkCredit(): CheckCreditResponse

    @POST("CommunityService/stocksharing/createPostRequest/v1")
    suspend fun createPostRequest(@Body createPostRequest: CreatePostRequest): CreatePostResponse

    @GET("CommunityService/stocksharing/getPostRequest/v1")
    suspend fun getPostRequest(@Query("PostId") postId: String): GetPostResponse

    /**
     * Retrofit repeats ItemCodes once for each list element and skips null elements. It leaves the
     * parameter out entirely when the list itself is null, so a null list and a list holding only
     * nulls produce the same query.
     */
    @GET("CommunityService/stocksharing/getPostRequests/v1")
    suspend fun getPostRequests(
        @Query("Filter") filter: String,
        @Query("ItemCodes") itemCodes: List<String?>?,
        @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") recordsPerPage: Int
    ): GetPostsResponse

    @POST("CommunityService/stocksharing/cancelPostRequest/v1")
    suspend fun cancelPost(@Body postCancelRequest: CancelPostRequest): CancelPostResponse

    @GET("CommunityService/stocksharing/getOffers/v1")
    suspend fun getOffers(
        @Query("PostId") postId: String,
        @Query("CurrentPage") currentPage: Int,
        @Query("TotalRecordPerPage") totalRecordPerPage: Int
    ): GetOffersResponse

    /**
     * As with the other POST calls, the request object is turned into the body by the converter
     * the Retrofit instance was built with.
     */
    @POST("CommunityService/stocksharing/markAsComplete/v1")
    suspend fun markAsComplete(@Body markAsCompleteRequest: MarkAsCompleteRequest): MarkAsCompleteResponse

    @POST("CommunityService/stocksharing/updateStockSellerOpt/v1")
    suspend fun updateSellerOpt(@Body updateSellerOptRequest: UpdateSellerOptRequest): UpdateSellerOptResponse

    /**
     * A null offerId drops OfferId from the query rather than sending an empty value.
     */
    @GET("CommunityService/stocksharing/getOffer/v1")
    suspend fun getOffer(@Query("OfferId") offerId: String?): GetOfferResponse

    @POST("CommunityService/stocksharing/createOffer/v1")
    suspend fun createOffer(@Body createOfferRequest: CreateOfferRequest): CreateOfferResponse

    /**
     * A null lastMessageId, direction or messagesToLoad leaves its parameter out of the query
     * entirely, so a null value is never sent.
     */
    @GET("CommunityService/stocksharing/getChatMessages/v1")
    suspend fun getChatMessages(
        @Query("OfferId") offerId: String,
        @Query("LastMessageId") lastMessageId: String?,
        @Query("Direction") direction: String?,
        @Query("Sorting") sorting: String,
        @Query("NoOfMessages") messagesToLoad: Int?
    ): GetChatMessagesResponse

    @POST("CommunityService/stocksharing/sendChatMessage/v1")
    suspend fun sendChatMessage(@Body sendChatMessageRequest: SendChatMessageRequest): SendChatMessageResponse

    /**
     * With a null category, Category is omitted and the request goes out with no query parameters
     * at all.
     */
    @GET("CommunityService/stocksharing/getFeedbackQuestions/v1")
    suspend fun getFeedbackQuestions(@Query("Category") category: String?): GetFeedbackQuestionsResponse
}
