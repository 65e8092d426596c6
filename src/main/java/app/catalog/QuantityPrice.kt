/*
 * Describes one price break: salesPrice applying between minQuantity and maxQuantity.
 */
package app.catalog

data class QuantityPrice(
    val unitMeasureCode: String,
    val minQuantity: Int,
    val maxQuantity: Int,
    val salesPrice: Double,
    val priceBreakText: String,
    val isHighlighted: Boolean
)
