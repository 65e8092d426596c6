package com.teldevik.core.entities

data class AddableGift(
    val gift: Gift,
    val quantity: Int = gift.quantityAddedToCart,
    val isShowStockStatus: Boolean = true,  // shows stock status
    val isAddToCartActivated: Boolean = true,  // add to cart activation
    val isAddToCartEnabled: Boolean = true,  // add to cart button state
    val selectedAttribute1: String? = null,
    val selectedAttribute2: String? = null,
    val areAllAttributesSelected: Boolean = true,
    val isShowSelectOptionAndAddToCartMessage: Boolean = false, // displays message for must select option before adding to cart
    val originalGift: Gift = gift
) {
    /**
     * Derived from originalGift, not gift, so the item code and attribute flag stay fixed when
     * gift is swapped for a variant in a copy.
     */
    val originalItemCode: String? = originalGift.itemCode
    val hasAttributes: Boolean = !originalGift.itemAttributes.isNullOrEmpty()
    
    /**
     * True only when the gift has attributes and add to cart is active, yet nothing is in the
     * cart.
     */
    fun isAttributeSelectedButNotAdded(): Boolean {
        // Gift has attributes and add to cart is active, but quantity is still 0
        return hasAttributes && isAddToCartActivated && quantity == 0
    }
}
