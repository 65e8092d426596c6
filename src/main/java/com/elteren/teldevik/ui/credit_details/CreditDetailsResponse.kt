/*
 * Response body for credit details, adding the CreditDetails found under the Result key to what
 * BaseResponse holds; other keys are ignored.
 */
package com.elteren.teldevik.ui.credit_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
internal data class CreditDetailsResponse(@JsonProperty("Result") val result: CreditDetails) : BaseResponse()
