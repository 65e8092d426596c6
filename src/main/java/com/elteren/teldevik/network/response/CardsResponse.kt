/*
 * Reads the "Result" array of a reply into CreditCard entries on top of BaseResponse and ignores
 * unknown keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class CardsResponse(@JsonProperty("Result") val result: List<CreditCard>) : BaseResponse()
