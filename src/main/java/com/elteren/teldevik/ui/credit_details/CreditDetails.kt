/*
 * Jackson model of one credit record: its number, creation date, tax and total rates, balance and
 * reserved amount, plus its item lines and its allocations to invoices. Each property reads the
 * capitalised JSON key named in its annotation.
 */
package com.elteren.teldevik.ui.credit_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditDetails(@JsonProperty("CreditNo") val creditNumber: String, @JsonProperty(
        "DateCreated") val dateCreated: String, @JsonProperty("TaxRate") val taxRate: Double, @JsonProperty(
        "TotalRate") val totalRate: Double, @JsonProperty("Balance") val balance: Double, @JsonProperty(
        "Reserved") val reserved: Double, @JsonProperty("Detail") val details: MutableList<CreditItem>, @JsonProperty(
        "Allocation") val allocation: MutableList<CreditAllocation>)
