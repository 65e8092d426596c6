/*
 * Price for one quantity band, from minQuantity to maxQuantity, in one unit measure.
 */
package com.teldevik.core.entities

data class PriceBreak(
    val unitMeasureCode: String,
    val minQuantity: Long,
    val maxQuantity: Long,
    val salesPrice: Float,
)
