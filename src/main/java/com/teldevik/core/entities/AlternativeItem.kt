package com.teldevik.core.entities

/**
 * Every field defaults to null, so a partial response still builds an item; freeStock null differs
 * from zero.
 */
data class AlternativeItem(
    val itemCode: String? = null, // Requested Item's Code
    val itemName: String? = null, // Requested Item's Name
    val itemDescription: String? = null, // Requested Item's Short Description
    val freeStock: Int? = null, // Requested Items stock
    val iconImgURL: String? = null, // Icon image URL
    val mediumImgURL: String? = null, // Medium image URL
    val matrixGroupItemCode: String? = null // The Item's Matrix Group Item Code
)
