/*
 * One kit component in the body of addKitToCart, pairing an item code with its group code.
 */
package com.elteren.teldevik.data.cart.remote.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KitItemRequest(
    @SerialName("ItemCode")
    var itemCode: String,
    @SerialName("GroupCode")
    var groupCode: String
)
