/*
 * Describes one component line of a bundle; its type, status, unit measure code and icon URL may
 * be null.
 */
package app.catalog

data class BundleItem(
    val itemCode: String,
    val itemName: String,
    val itemType: ItemType?,
    val quantity: Int,
    val freeStock: Int,
    val unitMeasureCode: String?,
    val itemDescription: String,
    val itemStatus: ItemStatus?,

    val lineNumber: Int,
    val iconImgURL: String?,
    val matrixGroupCode: String
)
