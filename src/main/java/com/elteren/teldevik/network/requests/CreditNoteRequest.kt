/*
 * Names one credit note by its code and the amount of credit to take from it, as one element of
 * the invoice request.
 */
package com.elteren.teldevik.network.requests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditNoteRequest(
    @get:JsonProperty("CreditCode")
    val creditCode: String,
    @get:JsonProperty("CreditsToApply")
    val creditsToApply: Double,
)
