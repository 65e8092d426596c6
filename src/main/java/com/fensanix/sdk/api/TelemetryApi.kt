/*
 * Declares one POST that sends a batch of events for a widget.
 */
package com.fensanix.sdk.api

import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.network.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Telemetry of the SDK (exposed by the root component; nothing in the app sends any). */
interface TelemetryApi {
    /**
     * The list becomes the body through the converter factory Retrofit is built with; an empty
     * list is still sent.
     */
    @POST("widget/{widgetId}/telemetry")
    fun send(@Path("widgetId") widgetId: String, @Body events: List<String>): ApiResponse<Response>
}
