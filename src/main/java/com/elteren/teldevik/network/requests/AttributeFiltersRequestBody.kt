/*
 * Wraps a list of attribute filters, each one a code and value pair, and defaults to an empty list
 * when none is given.
 */
package com.elteren.teldevik.network.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class AttributeFiltersRequestBody(
    @JsonProperty("AttributeFilters")
    val attributeFilters: List<AttributeFilter> = emptyList(),
) {
    /**
     * Each filter pairs a source filter code with its value.
     */
    data class AttributeFilter(
        @JsonProperty("AttributeSourceFilterCode")
        val attributeSourceFilterCode: String,
        @JsonProperty("AttributeSourceFilterValue")
        val attributeSourceFilterValue: String,
    )
}
