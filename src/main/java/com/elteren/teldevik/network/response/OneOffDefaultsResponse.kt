/*
 * Carries the one-off defaults reply, whose Result key holds a single OneOffDefaultsResult object.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

/**
 * Unlike the favourites replies, result is non-nullable here, and the class extends
 * BaseResponseSmall.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class OneOffDefaultsResponse(
    @JsonProperty("Result")
    val result: OneOffDefaultsResult
) : BaseResponseSmall()
