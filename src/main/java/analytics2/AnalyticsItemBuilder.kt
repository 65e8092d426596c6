package analytics2

/**
 * A builder class for constructing [Item] instances.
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
class AnalyticsItemBuilder(
    var itemId: String = "",
    var itemName: String = "",
    var itemCategory: String? = null,
    var itemCategory2: String? = null,
    var itemListName: String = "",
    var price: Double? = null,
    var quantity: Int? = null,
    var recommendedFor: List<String>? = null
) {
    /**
     * Builds and returns an [Item] instance.
     *
     * @return The constructed [Item].
     */
    fun build(): Item {
        // Unset required fields become empty strings rather than failing, and unset optional
        // fields stay null. Each call makes a new Item from the fields' current values.
        return Item(
            itemId = itemId,
            itemName = itemName,
            itemCategory = itemCategory,
            itemCategory2 = itemCategory2,
            itemListName = itemListName,
            price = price,
            quantity = quantity,
            recommendedFor = recommendedFor
        )
    }
}
