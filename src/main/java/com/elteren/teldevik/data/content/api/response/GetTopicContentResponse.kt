/*
 * Decoded reply for a topic content request; each field defaults to null, so a missing JSON key
 * still decodes.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTopicContentResponse(
    @SerialName("message") val message: String? = null,
    @SerialName("recordCount") val recordCount: Int? = null,
    @SerialName("result") val result: String? = null
)
