/*
 * Declares the media requests as Retrofit methods returning ApiResponse. Sending a file takes two
 * calls: sign returns signing data for a file name and type, then upload PUTs the body to the URL
 * it is given, with the signature, timestamp and metadata as headers.
 */
package com.fensanix.sdk.api

import com.fensanix.sdk.model.pojo.media.MediaInfo
import com.fensanix.sdk.model.pojo.media.MediaSignResponse
import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.network.response.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** Media calls: sign an upload, upload the file to the signed host, ask about a sent file. */
interface MediaApi {
    @GET("widget/{widgetId}/media/sign")
    fun sign(
        @Path("widgetId") widgetId: String,
        @Query("name") name: String,
        @Query("type") type: String
    ): ApiResponse<MediaSignResponse>

    @PUT
    fun upload(
        @Url url: String,
        @Header("X-Sign") sign: String,
        @Header("X-Ts") ts: Long,
        @Header("X-Metadata") metadata: String,
        @Body file: RequestBody
    ): ApiResponse<MediaInfo>

    @GET("media/info")
    fun info(@Query("url") url: String): ApiResponse<MediaInfo>
}
