/*
 * Holds the two free-shipping message strings of the cart defaults, read from "MinSpendMessage"
 * and "QualifiedMessage". Any extra keys in the object are ignored.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartFreeShippingMessages(
    @JsonProperty("MinSpendMessage") val minSpendMessage: String,
    @JsonProperty("QualifiedMessage") val qualifiedMessage: String
)
