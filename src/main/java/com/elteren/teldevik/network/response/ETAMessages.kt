/*
 * Groups delivery-estimate text: a main message, the earliest date kept as a string, and a list of
 * ItemETA entries, one per item.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The message and date are nullable, but itemETAs is declared non-nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ETAMessages(
    @JsonProperty("MainMessage")
    val mainMessage: String?,

    @JsonProperty("DateMin")
    val minETADate: String?,

    @JsonProperty("ItemETA")
    val itemETAs: List<ItemETA>
)
