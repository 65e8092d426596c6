/*
 * Pairs a CartItem2 with its display flags and worked line prices; CartFragment builds it through
 * createCartItemModel and CartLinesAdapter binds it.
 */
package com.elteren.teldevik.ui.cart

import com.elteren.teldevik.network.response.CartItem2

/** A cart line as the cart list shows it, with its prices worked out for the display mode. */
object CartItemRow {
    data class Model(
        val cartItem: CartItem2,
        val hidePrices: Boolean,
        val isCustomerModeOn: Boolean,
        val isShowPriceMarkup: Boolean,
        val priceWithMarkup: Double,
        val totalProductPrice: Double
    )
}
