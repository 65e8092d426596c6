/*
 * Wraps one ETASummaryResult under the JSON key Result, on top of the fields that
 * BaseResponseSmall carries.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

/**
 * Unknown keys are skipped when reading, and null properties are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ETASummaryResponse(
    @JsonProperty("Result")
    val result: ETASummaryResult
) : BaseResponseSmall()
