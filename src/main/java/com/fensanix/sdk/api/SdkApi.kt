/*
 * Declares two GET requests against a widget, both returning ApiResponse.
 */
package com.fensanix.sdk.api

import com.fensanix.sdk.model.pojo.config.SdkConfig
import com.fensanix.sdk.model.pojo.history.HistoryResult
import com.fensanix.sdk.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The chat's widget calls: its config and a client's history. */
interface SdkApi {
    @GET("widget/{widgetId}/config")
    fun getConfig(@Path("widgetId") widgetId: String): ApiResponse<SdkConfig>

    /**
     * History is fetched for one client, named in the path alongside the widget.
     */
    @GET("widget/{widgetId}/client/{clientId}/history")
    fun getHistory(
        @Path("widgetId") widgetId: String,
        @Path("clientId") clientId: String
    ): ApiResponse<HistoryResult>
}
