/*
 * Pairs a FavouriteItem with price-display flags, a mark-up percentage, and selection state
 * defaulting to unselected.
 */
package com.elteren.teldevik.network.response

data class FavouriteItemWrapper(
    val item: FavouriteItem,
    val hidePrice: Boolean,
    val isShowPriceMarkUp: Boolean,
    val markUpPercentage: Int,
    val displayPrice: Double = 0.0,
    val displaySubtotal: Double = 0.0,
    val isSelected: Boolean = false
)
