/*
 * Describes the shape of a paged notifications JSON response for kotlinx.serialization to decode,
 * with each @SerialName mapping a capitalised JSON key to a camelCase property. The top-level
 * object wraps a Result that holds the notification list and its paging details. Every property is
 * nullable and defaults to null, so a missing key decodes to null instead of failing.
 */
package com.elteren.teldevik.data.notifications.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetNotificationsResponse(
    @SerialName("Message")
    val message: String? = null,
    @SerialName("RecordCount")
    val recordCount: Int? = null,
    @SerialName("Result")
    val result: Result? = null
) {
    /**
     * pageDetail is typed List<PageDetail?>, so both the list and each of its elements may be
     * null, and readers must handle both cases.
     */
    @Serializable
    data class Result(
        @SerialName("Notifications")
        val notifications: List<Notification>? = null,
        @SerialName("PageDetail")
        val pageDetail: List<PageDetail?>? = null
    ) {
        /**
         * Dates stay raw strings and are not parsed here. For each Boolean, null means the key was
         * absent, which is distinct from false.
         */
        @Serializable
        data class Notification(
            @SerialName("CustomerCode")
            val customerCode: String? = null,
            @SerialName("DateCreated")
            val dateCreated: String? = null,
            @SerialName("DocumentCode")
            val documentCode: String? = null,
            @SerialName("ExpiresOn")
            val expiresOn: String? = null,
            @SerialName("HasRead")
            val hasRead: Boolean? = null,
            @SerialName("ImageURL")
            val imageURL: String? = null,
            @SerialName("IsActive")
            val isActive: Boolean? = null,
            @SerialName("IsGlobal")
            val isGlobal: Boolean? = null,
            @SerialName("NotificationCode")
            val notificationCode: String? = null,
            @SerialName("NotificationMsg")
            val notificationMsg: String? = null,
            @SerialName("NotificationType")
            val notificationType: String? = null,
            @SerialName("Row")
            val row: Int? = null,
            @SerialName("Title")
            val title: String? = null
        )

        /**
         * The paging counters are kept exactly as sent, and no relation between them, such as
         * start not exceeding end, is checked here.
         */
        @Serializable
        data class PageDetail(
            @SerialName("AllPages")
            val allPages: Int? = null,
            @SerialName("Current")
            val current: Int? = null,
            @SerialName("End")
            val end: Int? = null,
            @SerialName("Pages")
            val pages: Int? = null,
            @SerialName("Rows")
            val rows: Int? = null,
            @SerialName("Start")
            val start: Int? = null
        )
    }
}
