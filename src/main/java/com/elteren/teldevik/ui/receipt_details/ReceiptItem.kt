/*
 * Jackson binds one receipt line from capitalised JSON keys, skipping unknown keys; amounts are
 * Doubles, while date and invoice stay raw strings.
 */
package com.elteren.teldevik.ui.receipt_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceiptItem(
    @JsonProperty("Total") val total: Double,
    @JsonProperty("Allocation") val allocation: Double,
    @JsonProperty("Outstanding") val outstanding: Double,
    @JsonProperty("Date") val date: String,
    @JsonProperty("Invoice") val invoice: String
)
