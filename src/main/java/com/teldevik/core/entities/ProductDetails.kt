/*
 * Immutable product record joining identity, descriptive text, status flags, stock figures and
 * pricing; quantityPricing carries PriceBreak bands and itemAttributes carries
 * MatrixItemAttributes rows.
 */
package com.teldevik.core.entities

/**
 * itemAttributes and kitGroups default to empty lists, unitMeasureCode and matrixPriceRange
 * default to null, so callers may leave them out; salesPrice here is a Double while PriceBreak
 * uses Float.
 */
data class ProductDetails(
    val itemCode: String,
    val itemName: String,
    val categoryCode: String?,
    val itemDescription: String,
    val iconImgURL: String?,
    val itemType: String,
    val status: String,
    val totalCartCount: Int,
    val quantityPricing: List<PriceBreak>,
    val itemAttributes: List<MatrixItemAttributes> = emptyList(),
    val salesPrice: Double,
    val unitMeasureCode: String? = null,
    val isPromotional: Boolean,
    val isNew: Boolean,
    val isClearance: Boolean,
    val isImproved: Boolean,
    val kitGroups: List<KitGroup> = emptyList(),
    val summary: String?,
    val webDescription: String?,
    val warranty: String?,
    val innerCarton: String,
    val outerCarton: String,
    val productVideo: String,
    val restrictedQty: Int,
    val freeStock: Int,
    val matrixPriceRange: MatrixGroupPriceRange? = null,
)
