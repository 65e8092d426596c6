/*
 * Adds and updates cart lines through ItemDataSource.
 */
package app.interactors

import app.datasources.ItemDataSource

class ItemUnitInteractor(private val dataSource: ItemDataSource) {
    /**
     * New lines go to addToCart with a fixed false as the last argument; unitMeasure defaults to
     * "each".
     */
    fun addItem(
        itemCode: String,
        quantity: Int,
        unitMeasure: String = "each",
        price: Double
    ) = dataSource.addToCart(itemCode, quantity, unitMeasure, price, false)

    /**
     * updateCartItem receives the code, quantity and unit only.
     */
    fun updateItem(
        itemCode: String,
        quantity: Int,
        unitMeasure: String = "each",
        price: Double
    ) = dataSource.updateCartItem(itemCode, quantity, unitMeasure)
}
