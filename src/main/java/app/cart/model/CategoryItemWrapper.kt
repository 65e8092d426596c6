/*
 * Wraps a catalog item with the pricing and selection state one list row needs, so it can sit
 * beside other ListRow types. Only the bundle-savings check is computed here; every other value is
 * set by the caller.
 */
package app.cart.model

import com.elteren.teldevik.network.response.CategoryItem

data class CategoryItemWrapper(
    val categoryItem: CategoryItem,
    val shouldMarkUpPrice: Boolean,
    val shouldHideProductPrice: Boolean,
    val markUpPercentage: Int,
    val bigPrice: Double,
    val priceBreak1: Double = 0.0,
    val selectedAttribute1: String? = null,
    val selectedAttribute2: String? = null,
    val matrixGroup: CategoryItem? = null,
    val subtotal: Double = 0.0,
    val cartId: String? = null,
    val pricePreview: String = "",
    val pricePreviewDiscounted: Double = 0.0,
    val savings: Double = 0.0,
    val previousQuantity: Int = 0,
) : ListRow {
    /**
     * True only when itemType is exactly "Bundle" and regularPrice is above salesPrice; for
     * example, 10 and 8 give 2, so true, while equal prices give false.
     */
    fun hasSavings(): Boolean {
        return categoryItem.itemType == "Bundle" && categoryItem.regularPrice - categoryItem.salesPrice > 0
    }
}
