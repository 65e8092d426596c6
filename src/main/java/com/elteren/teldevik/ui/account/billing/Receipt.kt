/*
 * Maps one receipt row from JSON by its capitalized property names and skips unknown properties.
 * datePaid is the only nullable field, and receivableCode is what the list view model matches on
 * to toggle a receipt.
 */
package com.elteren.teldevik.ui.account.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Receipt(
        @JsonProperty("Row") val row: Int,
        @JsonProperty("ReceivableCode") val receivableCode: String,
        @JsonProperty("DatePaid") val datePaid: String?,
        @JsonProperty("AmountPaidRate") val amountPaidRate: Double,
        @JsonProperty("BalanceRate") val balanceRate: Double,
        @JsonProperty("CurrencyCode") val currencyCode: String,
        @JsonProperty("PaymentType") val paymentType: String,
        @JsonProperty("IsPosted") val isPosted: Boolean,
        @JsonProperty("IsVoided") val isVoided: Boolean
)
