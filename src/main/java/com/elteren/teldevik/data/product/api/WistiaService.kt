/*
 * Requests a video's thumbnail data from the oEmbed endpoint; encoded = true sends url unchanged,
 * so callers must encode it first.
 */
package com.elteren.teldevik.data.product.api

import com.elteren.teldevik.data.product.api.response.GetVideoThumbnailResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface WistiaService {

    @GET("oembed/")
    suspend fun getVideoThumbnail(
        @Query("url", encoded = true) url: String?,
        @Query("embedType") embedType: String?,
        @Query("videoWidth") videoWidth: String?,
    ): GetVideoThumbnailResponse
}
