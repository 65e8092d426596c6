/*
 * Holds one invoice code and the credit notes to apply to it, and Jackson writes each field under
 * the capitalized key on its getter.
 */
package com.elteren.teldevik.network.requests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL omits nothing here, since both fields are non-null types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ApplyCreditNoteToInvoiceRequestBody(
    @get:JsonProperty("InvoiceCode")
    val invoiceCode: String,
    @get:JsonProperty("CreditNotes")
    val creditNotes: List<CreditNoteRequest>,
)
