/*
 * Wraps the OrderDetails found under the response's "Result" key in a BaseResponse, and ignores
 * any unknown keys.
 */
package com.elteren.teldevik.ui.order_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderDetailsResponse(
    @JsonProperty("Result") val result: OrderDetails
) : BaseResponse()
