/*
 * The receipt list body: receipts for one page plus a PageDetail list, of which only the first
 * entry is read.
 */
package com.elteren.teldevik.ui.account.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceiptListResult(
        @JsonProperty("PageDetail") val pageDetail: List<PageDetail>,
        @JsonProperty("ReceiptHistory") val receipts: List<Receipt>
)
