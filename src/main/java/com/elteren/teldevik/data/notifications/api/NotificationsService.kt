package com.elteren.teldevik.data.notifications.api

import com.elteren.teldevik.data.notifications.api.request.NotificationCode
import com.elteren.teldevik.data.notifications.api.response.BatchReadNotificationResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationCountResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationPreferencesResponse
import com.elteren.teldevik.data.notifications.api.response.GetNotificationsResponse
import com.elteren.teldevik.data.notifications.api.response.ReadNotificationResponse
import com.elteren.teldevik.data.notifications.api.response.SetNotificationPreferencesResponse

import di.a_2
import di.f_2
import di.p_2
import di.t_2
import di.u_2

interface NotificationsService {

    /**
     * Values go out under the annotation keys, so pageSize is sent as RecordCount and page as
     * RecordStart. Renaming the Kotlin parameters changes nothing on the wire.
     */
    @f_2("AccountService/voltexmobileapi/account/account/viewnotificationsv2")
    suspend fun getNotifications(
        @t_2("RecordCount") pageSize: Int,
        @t_2("RecordStart") page: Int,
        @t_2("IsNew") isNew: Boolean,
        @t_2("Category") category: String
    ): GetNotificationsResponse

    /**
     * This path abbreviates notif, unlike its neighbours. Paths must match the server text
     * exactly.
     */
    @f_2("AccountService/voltexmobileapi/account/account/viewnotifcount")
    suspend fun getNotificationCount(): GetNotificationCountResponse

    /**
     * Each code is wrapped in a NotificationCode object, while readNotification sends one bare
     * string.
     */
    @p_2("AccountService/voltexmobileapi/account/account/batchreadnotification")
    suspend fun batchReadNotifications(
        @a_2 notificationCodes: List<NotificationCode>
    ): BatchReadNotificationResponse

    @f_2("AccountService/voltexmobileapi/account/account/viewnotificationpreference")
    suspend fun getNotificationPreferences(): GetNotificationPreferencesResponse

    @p_2("AccountService/voltexmobileapi/account/account/updatenotificationpreference")
    suspend fun setNotificationPreferences(
        @u_2 preferences: Map<String, Boolean>
    ): SetNotificationPreferencesResponse

    @p_2("AccountService/voltexmobileapi/account/account/readnotification")
    suspend fun readNotification(
        @t_2("NotificationCode") notificationCode: String
    ): ReadNotificationResponse
}
