/*
 * Declares the Retrofit endpoints for notifications: paged listing, the count, reading and
 * updating preferences, and marking items read one at a time or in a batch. Each method is a
 * suspend call whose reply is decoded into its matching response class. Inputs go as query
 * parameters, except in the batch call, which sends its list as the request body.
 */
package com.elteren.teldevik.data.notifications.api

import com.elteren.teldevik.data.notifications.api.request.NotificationCode
import com.elteren.teldevik.data.notifications.api.response.BatchReadNotificationResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationCountResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationPreferencesResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationsResponse
import com.elteren.teldevik.data.notifications.api.response.ReadNotificationResponse
import com.elteren.teldevik.data.notifications.api.response.SetNotificationPreferencesResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NotificationsService {

    /**
     * pageSize goes out as RecordCount and page as RecordStart, and isNew is written into the
     * query as true or false.
     */
    @GET("AccountService/voltexmobileapi/account/account/viewnotificationsv2")
    suspend fun getNotifications(
        @Query("RecordCount") pageSize: Int,
        @Query("RecordStart") page: Int,
        @Query("IsNew") isNew: Boolean,
        @Query("Category") category: String
    ): GetNotificationsResponse

    @GET("AccountService/voltexmobileapi/account/account/viewnotifcount")
    suspend fun getNotificationCount(): GetNotificationCountResponse

    /**
     * Each list entry serializes under the key NotifCode.
     */
    @POST("AccountService/voltexmobileapi/account/account/batchreadnotification")
    suspend fun batchReadNotifications(
        @Body notificationCodes: List<NotificationCode>
    ): BatchReadNotificationResponse

    @GET("AccountService/voltexmobileapi/account/account/viewnotificationpreference")
    suspend fun getNotificationPreferences(): GetNotificationPreferencesResponse

    /**
     * Although this is a POST, each map entry is sent as its own query parameter and no body is
     * sent, so an empty map sends no preferences.
     */
    @POST("AccountService/voltexmobileapi/account/account/updatenotificationpreference")
    suspend fun setNotificationPreferences(
        @QueryMap preferences: Map<String, Boolean>
    ): SetNotificationPreferencesResponse

    @POST("AccountService/voltexmobileapi/account/account/readnotification")
    suspend fun readNotification(
        @Query("NotificationCode") notificationCode: String
    ): ReadNotificationResponse
}
