/*
 * Maps one part of a bundled order line from JSON with the same keys as OrderItem but no nested
 * component list, so a part cannot hold further parts.
 */
package com.elteren.teldevik.ui.order_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderItemBundleComponent(

    @JsonProperty("ItemCode")
    val itemCode: String,

    @JsonProperty("ItemName")
    val itemName: String,

    @JsonProperty("IconImgURL")
    val icon: String,

    @JsonProperty("ItemDescription")
    val itemDescription: String,

    @JsonProperty("QuantityOrdered")
    val quantityOrdered: Int,

    @JsonProperty("SalesPriceRate")
    val salesPriceRate: Double,

    @JsonProperty("ExtPriceRate")
    val extPriceRate: Double
)
