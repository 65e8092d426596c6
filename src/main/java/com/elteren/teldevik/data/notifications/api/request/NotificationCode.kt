/*
 * Wraps one notification code so it serializes as an object keyed NotifCode.
 */
package com.elteren.teldevik.data.notifications.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationCode(
    @SerialName("NotifCode") val notificationCode: String
)
