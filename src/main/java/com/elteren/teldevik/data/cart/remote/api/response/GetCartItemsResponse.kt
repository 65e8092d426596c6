/*
 * Decoded reply carrying the cart's items as a list of CartItem under the Result key, alongside a
 * message and record count.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCartItemsResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: List<CartItem>? = null
)
