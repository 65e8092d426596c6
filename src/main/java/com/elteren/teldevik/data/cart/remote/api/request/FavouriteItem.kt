/*
 * Pairs an item code with a quantity, serialized under the property names themselves.
 */
package com.elteren.teldevik.data.cart.remote.api.request

import kotlinx.serialization.Serializable

@Serializable
data class FavouriteItem(
    val itemCode: String,
    val quantity: Int
)
