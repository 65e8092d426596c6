/*
 * Carries a credit code and four rates, each defaulting to 0.0 when omitted.
 */
package com.teldevik.core.entities

data class CreditNote(
    val creditCode: String,
    val availableRate: Double = 0.0,
    val allocatedRate: Double = 0.0,
    val reservedRate: Double = 0.0,
    val amountRate: Double = 0.0,
)
