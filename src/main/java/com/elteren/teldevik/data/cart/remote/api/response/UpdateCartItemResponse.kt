/*
 * Holds a decoded reply to a cart item update; any of its three keys may be missing and then
 * decodes as null.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartItemResponse(
    @SerialName("Result")
    val result: Boolean? = null,
    @SerialName("Message")
    val message: String? = null,
    @SerialName("Price")
    val price: Double? = null,
)
