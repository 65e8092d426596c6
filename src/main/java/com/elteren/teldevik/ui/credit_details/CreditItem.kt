/*
 * Holds one credited line item as Jackson reads it from JSON, with each capitalized JSON key bound
 * to one constructor parameter.
 */
package com.elteren.teldevik.ui.credit_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, so extra fields in the payload do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditItem(
    @param:JsonProperty("ExtPriceRate") val extPriceRate: Double,
    @param:JsonProperty("IconImgURL") val icon: String,
    @param:JsonProperty("ItemCode") val itemCode: String,
    @param:JsonProperty("ItemDescription") val itemDescription: String,
    @param:JsonProperty("ItemName") val itemName: String,
    @param:JsonProperty("QuantityOrdered") val quantity: Int,
    @param:JsonProperty("SalesPriceRate") val salesPriceRate: Double
)
