/*
 * Wraps the order lines that arrive in a JSON array under the capitalized key "Result".
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any other top-level keys are ignored, so only "Result" gets read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GetOrderDetailsResponse (
    @JsonProperty ("Result") val result: List<GetOrderDetails>
)
