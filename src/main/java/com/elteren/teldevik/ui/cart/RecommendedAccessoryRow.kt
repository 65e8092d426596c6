/*
 * Holds the data for one cart row: the accessory, whether prices are hidden, whether the marked-up
 * price shows, and that price.
 */
package com.elteren.teldevik.ui.cart

import com.elteren.teldevik.network.response.RecommendedAccessory

/** A recommended accessory as the cart shows it, with its price for the display mode. */
object RecommendedAccessoryRow {
    data class Model(
        val recommendedAccessory: RecommendedAccessory,
        val hidePrices: Boolean,
        val isShowPriceMarkup: Boolean,
        val priceWithMarkup: Double
    )
}
