package com.elteren.teldevik.ui.receipt_details

import com.elteren.teldevik.network.BaseResponseSmall
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reply of the receipt details call (transaction/receiptunified). Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceiptDetailsResponse(
    @JsonProperty("Result") val result: ReceiptDetails
) : BaseResponseSmall()

/**
 * One receipt: who paid, how, how much, and the invoices it was allocated to. Missing text reads as
 * empty, missing amounts as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceiptDetails(
    @JsonProperty("ReceivableCode") val receivableCode: String = "",
    @JsonProperty("ReceivedFrom") val receivedFrom: String = "",
    @JsonProperty("Address") val address: String = "",
    @JsonProperty("City") val city: String = "",
    @JsonProperty("State") val state: String = "",
    @JsonProperty("PostalCode") val postalCode: String = "",
    @JsonProperty("Telephone") val telephone: String = "",
    @JsonProperty("CustomerCode") val customerCode: String = "",
    @JsonProperty("DatePaid") val datePaid: String = "",
    @JsonProperty("PaymentType") val paymentType: String = "",
    @JsonProperty("AmountPaidRate") val amountPaidRate: Double = 0.0,
    @JsonProperty("AmountAllocated") val amountAllocated: Double = 0.0,
    @JsonProperty("BalanceRate") val balanceRate: Double = 0.0,
    @JsonProperty("CurrencyCode") val currencyCode: String = "",
    @JsonProperty("MaskedCard") val maskedCard: String = "",
    @JsonProperty("Items") val items: List<ReceiptItem> = emptyList()
)
