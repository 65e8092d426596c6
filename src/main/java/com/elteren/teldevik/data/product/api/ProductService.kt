/*
 * Declares the catalogue calls as Retrofit GET requests whose arguments become query parameters
 * and whose JSON bodies decode into the response classes.
 */
package com.elteren.teldevik.data.product.api

import com.elteren.teldevik.data.product.api.response.GetCategoryVideosResponse
import com.elteren.teldevik.data.product.api.response.GetMonthlySpecialsResponse
import com.elteren.teldevik.data.product.api.response.GetProductDetailsResponse
import com.elteren.teldevik.data.product.api.response.GetProductImagesResponse
import com.elteren.teldevik.data.product.api.response.GetProductsResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and every method suspends, so calls must run inside a
 * coroutine.
 */
interface ProductService {

    /**
     * Retrofit leaves a null version, platform or price level out of the query, and writes isApp as
     * true or false.
     */
    @GET("CatalogService/voltexmobileapi/catalog/monthlyspecialv5")
    suspend fun getMonthlySpecials(
        @Query("isApp") isApp: Boolean,
        @Query("version") version: String?,
        @Query("platform") platform: String?,
        @Query("priceLevel") priceLevel: String?,
    ): GetMonthlySpecialsResponse

    /**
     * Detail lookup on the v3 path without a reward flag; itemCounter is sent as CounterID, and a
     * null code or counter drops that parameter.
     */
    @GET("CatalogService/voltexmobileapi/catalog/itemdetailunifiedv3")
    suspend fun getProductDetails(
        @Query("ItemCode") itemCode: String?,
        @Query("CounterID") itemCounter: String?,
    ): GetProductDetailsResponse

    /**
     * Overload of the lookup above that adds IsReward and calls the v4 path; Kotlin chooses it
     * whenever a third Boolean argument is passed.
     */
    @GET("CatalogService/voltexmobileapi/catalog/itemdetailunifiedv4")
    suspend fun getProductDetails(
        @Query("ItemCode") itemCode: String?,
        @Query("CounterID") itemCounter: String?,
        @Query("IsReward") isReward: Boolean,
    ): GetProductDetailsResponse // v4 supports rewards

    /**
     * Lists the videos for one category code; a null code leaves CategoryCode out of the query.
     */
    @GET("CatalogService/voltexmobileapi/catalog/categoryvideos")
    suspend fun getCategoryVideos(
        @Query("CategoryCode") categoryCode: String?,
    ): GetCategoryVideosResponse

    /**
     * Fetches the images of one item by its code; a null code leaves ItemCode out of the query.
     */
    @GET("CatalogService/voltexmobileapi/catalog/itemimage")
    suspend fun getProductImages(
        @Query("ItemCode") itemCode: String?,
    ): GetProductImagesResponse

    /** The catalogue's products at a price level. */
    @GET("CatalogService/voltexmobileapi/catalog/products")
    suspend fun getProducts(
        @Query("isRefresh") isRefresh: Boolean,
        @Query("version") version: String?,
        @Query("priceLevel") priceLevel: String?,
    ): GetProductsResponse
}
