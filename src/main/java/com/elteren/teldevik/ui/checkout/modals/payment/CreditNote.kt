package com.elteren.teldevik.ui.checkout.modals.payment

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One active credit note of the customer as the legacy API lists it: its code and the amounts
 * available, allocated and reserved on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditNote(
    @JsonProperty("CreditCode")
    val creditCode: String = "",
    @JsonProperty("AvailableRate")
    val availableRate: Double = 0.0,
    @JsonProperty("AmountRate")
    val amountRate: Double = 0.0,
    @JsonProperty("AllocatedRate")
    val allocatedRate: Double = 0.0,
    @JsonProperty("ReservedRate")
    val reservedRate: Double = 0.0,
)
