/*
 * Declares the push requests as form-encoded POSTs, each returning ApiResponse of the shared
 * Response type.
 */
package com.fensanix.sdk.api

import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The chat's push calls: register this device's token, confirm a push was received. */
interface PushApi {
    /**
     * The token goes in the body as a form field, scoped by the widget and client ids in the path.
     */
    @FormUrlEncoded
    @POST("widget/{widgetId}/client/{clientId}/push-token")
    fun setPushToken(
        @Path("widgetId") widgetId: String,
        @Path("clientId") clientId: String,
        @Field("token") token: String
    ): ApiResponse<Response>

    @FormUrlEncoded
    @POST("push/delivered")
    fun confirmDelivery(@Field("push_id") pushId: String): ApiResponse<Response>
}
