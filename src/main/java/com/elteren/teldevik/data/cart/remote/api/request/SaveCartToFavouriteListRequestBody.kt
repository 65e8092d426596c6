/*
 * Serializable request body naming a favourite list, the cart items to save into it, and a
 * clear-cart flag.
 */
package com.elteren.teldevik.data.cart.remote.api.request

import kotlinx.serialization.Serializable

@Serializable
data class SaveCartToFavouriteListRequestBody(
    val favId: Int,
    val clearCart: Boolean,
    val cartItems: List<FavouriteItem>
)
