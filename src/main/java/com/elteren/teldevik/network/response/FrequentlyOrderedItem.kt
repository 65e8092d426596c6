/*
 * Holds one entry of a frequently ordered item list, read from a JSON response through Jackson.
 * Each PascalCase key in the payload is bound to its camelCase property by the @JsonProperty name,
 * and the QuantityPricing array is read into a list of FrequentlyOrderedQuantityPricing entries.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not listed here are skipped rather than failing the read. MatrixGroupItemCode is the only
 * nullable property, so it is the only one NON_NULL can leave out when this object is written back
 * to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class FrequentlyOrderedItem(
    @JsonProperty("ItemCode") val itemCode: String,
    @JsonProperty("ItemName") val itemName: String,
    @JsonProperty("CategoryCode") val categoryCode: String,
    @JsonProperty("ItemDescription") val itemDescription: String,
    @JsonProperty("IconImgURL") val iconImgURL: String,
    @JsonProperty("ItemType") val itemType: String,
    @JsonProperty("FreeStock") val freeStock: Int,
    @JsonProperty("Status") val status: String,
    @JsonProperty("ETAMessage") val etaMessage: String,
    @JsonProperty("TotalCartCount") val totalCartCount: Int,
    @JsonProperty("RestrictedQuantity") val restrictedQuantity: Int,
    @JsonProperty("QuantityPricing")
    val quantityPricing: List<FrequentlyOrderedQuantityPricing>,
    @JsonProperty("SalesPrice") val salesPrice: Double,
    @JsonProperty("IsPromotional") val isPromotional: Boolean,
    @JsonProperty("IsNew") val isNew: Boolean,
    @JsonProperty("IsClearance") val isClearance: Boolean,
    @JsonProperty("IsImproved") val isImproved: Boolean,
    @JsonProperty("PurchaseCount") val purchaseCount: Int,
    @JsonProperty("MatrixGroupItemCode") val matrixGroupItemCode: String?,
)
