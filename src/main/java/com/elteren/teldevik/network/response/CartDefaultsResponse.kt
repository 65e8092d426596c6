/*
 * Wraps the cart defaults object found under "Result". It builds on BaseResponseSmall rather than
 * BaseResponse, and CartDefaultsResult models its body.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartDefaultsResponse(@JsonProperty("Result") val result: CartDefaultsResult)
    : BaseResponseSmall()
