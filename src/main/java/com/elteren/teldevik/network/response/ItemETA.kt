/*
 * Maps one item's ETA entry from JSON, skipping any unknown keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * minETADate is nullable, so a missing or null DateMin is accepted; it stays an unparsed string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ItemETA(
    @JsonProperty("ItemCode")
    val itemCode: String,
    @JsonProperty("ItemMessage")
    val itemMessage: String,
    @JsonProperty("DateMin")
    val minETADate: String?
)
