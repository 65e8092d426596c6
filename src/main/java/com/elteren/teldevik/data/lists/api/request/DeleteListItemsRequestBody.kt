/*
 * Wraps one item code, serialized under the ItemCode key, for bulk deletion.
 */
package com.elteren.teldevik.data.lists.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteListItemsRequestBody(
    @SerialName("ItemCode")
    val itemCode: String,
)
