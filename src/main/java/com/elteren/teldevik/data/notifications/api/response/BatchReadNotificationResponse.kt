/*
 * Reply of the batch read call; each field is null when its key is absent.
 */
package com.elteren.teldevik.data.notifications.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BatchReadNotificationResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Boolean? = null
)
