/*
 * Reply of the count call; Result is an integer here, and absent keys leave fields null.
 */
package com.elteren.teldevik.data.notifications.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetNotificationCountResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Int? = null
)
