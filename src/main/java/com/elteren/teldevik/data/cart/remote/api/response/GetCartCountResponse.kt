/*
 * Decoded reply for the cart count, with all fields nullable and null by default so absent keys
 * decode without error.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCartCountResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Double? = null
)
