package analytics2

import android.os.Bundle

/**
 * Represents an item in analytics.
 *
 * @property itemId The ID of the item.
 * @property itemName The name of the item.
 * @property itemCategory The primary category of the item (optional).
 * @property itemCategory2 The secondary category of the item (optional).
 * @property itemListName The name of the list the item belongs to.
 * @property price The price of the item (optional).
 * @property quantity The quantity of the item (optional).
 * @property recommendedFor List of recommendations for the item (optional).
 */
data class Item(
    val itemId: String,
    val itemName: String,
    val itemCategory: String?,
    val itemCategory2: String?,
    val itemListName: String,
    val price: Double?,
    val quantity: Int?,
    val recommendedFor: List<String>?
) {
    /**
     * Converts the [Item] to a Bundle.
     *
     * @return The converted Bundle.
     */
    fun toBundle(): Bundle = Bundle().apply {
        // Keys are always written in this order; null categories are still put as null values
        // rather than left out.
        putString("item_id", itemId)
        putString("item_name", itemName)
        putString("item_list_name", itemListName)
        putString("item_category", itemCategory)
        putString("item_category2", itemCategory2)
        // Price and quantity are added only when set, so a missing value leaves no key instead of
        // 0 or 0.0.
        price?.let { putDouble("price", it) }
        quantity?.let { putInt("quantity", it) }
        // Keys are 1-based: ["a", "b"] gives recommended_for1 = "a" and recommended_for2 = "b". A
        // null or empty list adds no keys.
        recommendedFor?.forEachIndexed { index, item ->
            putString("recommended_for${index + 1}", item)
        }
    }
}
