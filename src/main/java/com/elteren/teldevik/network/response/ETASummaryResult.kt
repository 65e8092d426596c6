/*
 * Collects stock-status messages for the alternate warehouse, back order and in stock, plus two
 * nested ETAMessages sets, default and partial.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so callers must check each one. The default and partial sets share the
 * ETAMessages shape and parse the same way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ETASummaryResult(
    @JsonProperty("AltWhsMessage")
    val altWarehouseMessage: String?,

    @JsonProperty("BackOrderMessage")
    val backOrderMessage: String?,

    @JsonProperty("InStockMessage")
    val inStockMessage: String?,

    @JsonProperty("DefaultETA")
    val defaultETAMessages: ETAMessages?,

    @JsonProperty("PartialETA")
    val partialETAMessages: ETAMessages?
)
