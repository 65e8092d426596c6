/*
 * Wraps the invoice under the JSON Result key, extends BaseResponse, and skips any other top-level
 * keys Jackson finds.
 */
package com.elteren.teldevik.ui.invoice_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class InvoiceDetailsResponse(
    @JsonProperty("Result") val result: InvoiceDetails
) : BaseResponse()
