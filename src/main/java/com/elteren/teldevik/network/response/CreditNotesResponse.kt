/*
 * Wraps a list of credit notes under the JSON key Result, on top of the fields that BaseResponse
 * carries.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse
import com.elteren.teldevik.ui.checkout.modals.payment.CreditNote

/**
 * Keys not declared here are ignored when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditNotesResponse(
    @JsonProperty("Result")
    val result: List<CreditNote>
) : BaseResponse()
