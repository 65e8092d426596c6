/*
 * Maps one order line from JSON via Jackson, each capitalised key onto a property, with bundle
 * parts read as a nested list of OrderItemBundleComponent.
 */
package com.elteren.teldevik.ui.order_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlisted JSON keys are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderItem(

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
    val extPriceRate: Double,

    @JsonProperty("BundleComponents")
    val bundleComponents: List<OrderItemBundleComponent>
)
