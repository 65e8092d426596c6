/*
 * Wraps the list of cart items found under the JSON key "Result" and parses each element as a
 * CartItem2. Unknown top-level keys are ignored.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartItemsResponse(
    @JsonProperty("Result") val Result: List<CartItem2>
)
