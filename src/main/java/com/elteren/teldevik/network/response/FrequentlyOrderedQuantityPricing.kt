/*
 * Describes one quantity price tier of an item, read from the QuantityPricing array inside
 * FrequentlyOrderedItem. It pairs the MinQuantity and MaxQuantity bounds with the price, discount
 * and unit of measure that go with that tier.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored. No property here is nullable, so NON_NULL has nothing to omit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class FrequentlyOrderedQuantityPricing(
    @JsonProperty("CurrencyCode") val currencyCode: String,
    @JsonProperty("Discount") val discount: Double,
    @JsonProperty("ItemCode") val itemCode: String,
    @JsonProperty("MaxQuantity") val maxQuantity: Long,
    @JsonProperty("MinQuantity") val minQuantity: Long,
    @JsonProperty("SalesPrice") val salesPrice: Double,
    @JsonProperty("UnitMeasureCode") val unitMeasureCode: String,
    @JsonProperty("UnitMeasureDescription") val unitMeasureDescription: String,
    @JsonProperty("UnitMeasureQty") val unitMeasureQty: Int,
    @JsonProperty("PricebreakText") val priceBreakText: String,
    @JsonProperty("IsHighlighted") val isHighlighted: Boolean,
)
