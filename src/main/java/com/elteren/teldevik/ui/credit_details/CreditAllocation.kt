/*
 * Jackson model pairing an invoice code with the amount allocated to it, read from InvoiceCode and
 * AllocatedAmt.
 */
package com.elteren.teldevik.ui.credit_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditAllocation(
        @JsonProperty("InvoiceCode") val invoiceCode: String,
        @JsonProperty("AllocatedAmt") val allocatedAmount: Double)
