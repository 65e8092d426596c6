/*
 * Reads the "Result" array of a bundles reply into CartItem2 entries and ignores unknown keys.
 * Unlike its siblings, it extends no base response class.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class BundlesResponse(
    @JsonProperty(value = "Result")
    val Result: List<CartItem2>
)
