/*
 * Holds two freight figures, FreightAmountTo and FreightAmountCharge, read as doubles and not tied
 * to any response base class.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Neither field is nullable or given a default value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class OneOffDefaultsResult(
    @JsonProperty("FreightAmountTo")
    val freightAmountTo: Double,

    @JsonProperty("FreightAmountCharge")
    val freightAmountCharge: Double
)
