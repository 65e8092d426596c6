/*
 * Wraps the tracking record under the JSON key Result, adding it to whatever BaseResponse
 * declares.
 */
package com.elteren.teldevik.ui.order_tracking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * Unknown top-level keys are ignored when the response is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderTrackingDetailsResponse(
    @JsonProperty("Result")
    val result: OrderTrackingDetails
) : BaseResponse()
