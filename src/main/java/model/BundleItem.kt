/*
 * Holds catalog data for one item within a bundle; its type and status may be null.
 */
package model

import app.catalog.ItemStatus
import app.catalog.ItemType

data class BundleItem(

    val itemCode: String,

    val itemName: String,

    val itemDescription: String,

    val quantity: Int,

    val freeStock: Int,

    val imageUrl: String,

    val matrixGroupCode: String,

    val itemType: ItemType?,

    val itemStatus: ItemStatus?
)
