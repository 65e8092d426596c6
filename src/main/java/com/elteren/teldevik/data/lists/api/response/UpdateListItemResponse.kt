/*
 * Models the reply to a list item update: message, record count, a Boolean result and a price,
 * each null when its key is absent.
 */
package com.elteren.teldevik.data.lists.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateListItemResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Boolean? = null,
    @SerialName("Price") val price: Double? = null
)
