/*
 * Decoded reply to adding a kit to the cart; every field defaults to null, so a reply missing any
 * key still decodes.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddKitToCartResponse(
    @SerialName("Result") val result: Boolean? = null,
    @SerialName("Message") val message: String? = null,
    @SerialName("CartID") val cartId: String? = null
)
