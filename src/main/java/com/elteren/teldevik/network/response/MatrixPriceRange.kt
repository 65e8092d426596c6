/*
 * Maps a price range from the JSON keys minPrice and maxPrice into two Doubles, ignoring any other
 * keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MatrixPriceRange(
    @JsonProperty("minPrice")
    val minPrice: Double,
    @JsonProperty("maxPrice")
    val maxPrice: Double
)
