/*
 * Holds one saved payment card read from JSON, with each property bound by its annotation to a
 * capitalised JSON key.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the payload are skipped instead of failing the read. Expiry month and year stay
 * strings, so any numeric parsing is left to the callers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditCard(
    @JsonProperty("CustomerCode")
    val customerCode: String,

    @JsonProperty("CreditCardCode")
    val creditCardCode: String,

    @JsonProperty("MaskedCardNumber")
    val maskedCardNumber: String,

    @JsonProperty("NameOnCard")
    val nameOnCard: String,

    @JsonProperty("ExpMonth")
    val expiryMonth: String,

    @JsonProperty("ExpYear")
    val expiryYear: String,

    @JsonProperty("CreditCardType")
    val creditCardType: String,

    @JsonProperty("IsExpired")
    val isExpired: Boolean,

    @JsonProperty("IsDefault")
    val isDefault: Boolean
)
