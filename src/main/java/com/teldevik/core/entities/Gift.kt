/*
 * Holds one gift's catalogue and cart data and derives its stock state from status and freeStock,
 * so exactly one of the three state flags is true for any gift.
 */
package com.teldevik.core.entities

data class Gift(
    val itemCode: String,
    val itemName: String,
    val itemDescription: String,
    val iconImgUrl: String,
    val points: Int,
    val status: String,
    val freeStock: Int,
    val quantityAddedToCart: Int,
    val restrictedQuantity: Int,
    val giftMessage: String?,
    val itemAttributes: List<GiftItemAttribute>? = emptyList()
) {
    // A status of "P" marks a gift that is being phased out
    val isInStock: Boolean get() = !status.equals("P", ignoreCase = true) && freeStock > 0
    /**
     * Zero or negative freeStock counts as out of stock only when the gift is not phasing out.
     */
    val isOutOfStock: Boolean get() = !status.equals("P", ignoreCase = true) && freeStock <= 0
    val isPhasingOut: Boolean get() = status.equals("P", ignoreCase = true)
}
