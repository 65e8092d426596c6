/*
 * Deserializes a response whose Result key holds a list of CreditCard entries, on top of
 * BaseResponseSmall, ignoring unknown keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class LastUsedCardResponse(
    @JsonProperty("Result")
    val results: List<CreditCard>
) : BaseResponseSmall()
