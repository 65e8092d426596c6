/*
 * Describes one catalog item as it arrives in a network response, built by Jackson from a JSON
 * object whose keys are named in each JsonProperty annotation. Besides flat text, count, price and
 * flag fields, it nests lists of QuantityPricing, ItemAttributes and KitGroup values plus an
 * optional MatrixPriceRange. Several properties are nullable or have Kotlin defaults.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the JSON are skipped instead of failing the read. When an item is written back
 * out, null properties such as cartID are omitted. The JSON key isShowBuyButton is read into
 * canBePurchased, so the two names differ.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CategoryItem(
    @JsonProperty("itemCode") val itemCode: String,
    @JsonProperty("itemName") val itemName: String,
    @JsonProperty("categoryCode") val categoryCode: String?,
    @JsonProperty("itemDescription") val itemDescription: String,
    @JsonProperty("iconImgURL") val iconImgURL: String?,
    @JsonProperty("itemType") val itemType: String,
    @JsonProperty("etaMessage") val etaMessage: String,
    @JsonProperty("freeStock") val freeStock: Int,
    @JsonProperty("status") val status: String,
    @JsonProperty("totalCartCount") val totalCartCount: Int,
    @JsonProperty("restrictedQuantity") val restrictedQuantity: Int,
    @JsonProperty("quantityPricing") val quantityPricing: List<QuantityPricing>,
    @JsonProperty("itemAttributes") val itemAttributes: List<ItemAttributes> = emptyList(),
    @JsonProperty("salesPrice") val salesPrice: Double,
    @JsonProperty("regularPrice") val regularPrice: Double,
    @JsonProperty("unitMeasureCode") val unitMeasureCode: String? = null,
    @JsonProperty("isPromotional") val isPromotional: Boolean,
    @JsonProperty("isNew") val isNew: Boolean,
    @JsonProperty("isClearance") val isClearance: Boolean,
    @JsonProperty("isImproved") val isImproved: Boolean,
    @JsonProperty("isShowBuyButton") val canBePurchased: Boolean = true,
    @JsonProperty("kitGroups") val kitGroups: List<KitGroup> = emptyList(),
    @JsonProperty("cartID") val cartID: String? = null,
    @JsonProperty("purchaseCount") val purchaseCount: Int = 0,
    @JsonProperty("matrixPriceRange") val matrixPriceRange: MatrixPriceRange? = null,
    @JsonProperty("matrixGroupItemCode") val matrixGroupItemCode: String? = null,
)
