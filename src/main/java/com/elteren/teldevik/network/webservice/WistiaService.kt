/*
 * Retrofit interface that asks a Wistia oEmbed endpoint for a video's embed data, returned as
 * WistiaOEmbedResponse, from which a thumbnail is read.
 */
package com.elteren.teldevik.network.webservice

import com.elteren.teldevik.network.response.WistiaOEmbedResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface WistiaService {
    @GET("")
    fun getWistiaVideoThumbnail(@Url wistiaURL: String,
                                @Query(value = "url", encoded = true) url: String,
                                @Query("embedType") embedType: String,
                                @Query("videoWidth") videoWidth: String): Call<WistiaOEmbedResponse>
}
