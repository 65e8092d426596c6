/*
 * Two numbers from the free-shipping amount object: "OrderValueAmountTo" is read as threshold and
 * "OrderValueAmountCharge" as aboveThresholdCharge, both as non-nullable Doubles.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartFreeShippingAmount(
    @JsonProperty("OrderValueAmountTo") val threshold: Double,
    @JsonProperty("OrderValueAmountCharge") val aboveThresholdCharge: Double
)
