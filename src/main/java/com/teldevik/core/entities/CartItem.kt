/*
 * Immutable record of one cart line's product, prices, stock and display flags; a bundle line
 * nests its parts in bundleComponents as further CartItems.
 */
package com.teldevik.core.entities

data class CartItem(
    val cartItemID: String,
    val itemCode: String,
    val itemName: String,
    val status: String,
    val itemDescription: String,
    val itemType: String,
    val unitMeasureCode: String,
    val iconImageURL: String?,
    val backOrderDate: String?,
    val productPrice: Double,
    val productExtPrice: Double,
    val productTax: Double,
    val quantity: Int,
    val restrictedQuantity: Int,
    val freeStock: Int,
    val isBackOrder: Boolean,
    val isAltWarehouse: Boolean,
    val bundleCode: String,
    val bundleComponents: List<CartItem> = emptyList(),
    val eta: String = "",
    val shouldShowFreeStocks: Boolean = false,
    val shouldShowAltWarehouseMessage: Boolean = false,
    val isLoyaltyItem: Boolean = false,
    val rewardType: String? = null,
) {
    /**
     * True when bundleCode has any non-whitespace character, so an empty or blank code marks a
     * standalone line.
     */
    fun isABundleComponent(): Boolean = bundleCode.isNotBlank()

    companion object {
        // Item type name that marks a bundle line.
        const val ITEM_TYPE_BUNDLE = "Bundle"
    }
}
