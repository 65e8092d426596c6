/*
 * Cart settings parsed from the defaults reply: free-shipping messages and amounts as nested
 * objects, a topic code, and a flag read from "ShowAccessoryProductsOnCartPage".
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartDefaultsResult(
    @JsonProperty("FreeShippingMessages") val freeShippingMessages: CartFreeShippingMessages,
    @JsonProperty("OrderFreeShippingAmount") val freeShippingAmount: CartFreeShippingAmount,
    @JsonProperty("FreeShippingTopicCode") val freeShippingTopicCode: String,
    @JsonProperty("ShowAccessoryProductsOnCartPage") val showRecommendedAccessories: Boolean
)
