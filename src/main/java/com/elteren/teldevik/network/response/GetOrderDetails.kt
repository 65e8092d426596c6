/*
 * Holds one order line as read from JSON by Jackson, with each field taken from a capitalized key
 * such as "LineNum" or "UnitPrice".
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and IsReward becomes null when it is absent. NON_NULL leaves a null
 * IsReward out when the object is written back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GetOrderDetails constructor(
    @JsonProperty ("LineNum") val lineNum: Int,
    @JsonProperty ("ItemCode") val itemCode: String,
    @JsonProperty ("ItemName") val itemName: String,
    @JsonProperty ("ItemDescription") val itemDescription: String,
    @JsonProperty ("Quantity") val quantity: Int,
    @JsonProperty ("UnitPrice")val unitPrice: Double,
    @JsonProperty ("Total")val total: Double,
    @JsonProperty ("IsReward")val isReward: Boolean? = null

)
