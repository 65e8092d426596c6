/*
 * Holds one recommended accessory item from a network response, with each property bound to its
 * JSON key through an explicit Jackson property name.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the incoming JSON that have no matching property are skipped instead of failing
 * deserialization, and properties that are null are left out when this object is serialized back
 * to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RecommendedAccessory(
    @JsonProperty("itemCode") val itemCode: String,
    @JsonProperty("itemName") val itemName: String,
    @JsonProperty("itemDescription") val itemDescription: String,
    @JsonProperty("freeStock") val freeStock: Int,
    @JsonProperty("restrictedQuantity") val restrictedQuantity: Int,
    @JsonProperty("iconImgURL") val iconImgURL: String?,
    @JsonProperty("status") val status: String,
    @JsonProperty("salesPrice") val salesPrice: Double,
    @JsonProperty("unitMeasureCode") val unitMeasureCode: String? = null,
    @JsonProperty("isPromotional") val isPromotional: Boolean,
    @JsonProperty("recommendedFor") val recommendedFor: List<String>? = null,
    @JsonProperty("matrixGroupItemCode") val matrixGroupItemCode: String?
)
