/*
 * One item code and quantity, serialized under the ItemCode and Quantity keys for copy or move
 * bodies.
 */
package com.elteren.teldevik.data.lists.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CopyOrMoveRequestItem(
    @SerialName("ItemCode")
    val itemCode: String,
    @SerialName("Quantity")
    val quantity: Int
)
