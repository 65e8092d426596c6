/*
 * Serialized under the capitalized keys given by each SerialName. A list of these is the body of
 * the batch addToCart call.
 */
package com.elteren.teldevik.data.cart.remote.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AddItemsToCartRequestBody(
    @SerialName("ItemCode")
    val itemCode: String,
    @SerialName("Quantity")
    val quantity: Int,
    @SerialName("UnitMeasure")
    val unitMeasure: String,
    @SerialName("Price")
    val price: Double
)
