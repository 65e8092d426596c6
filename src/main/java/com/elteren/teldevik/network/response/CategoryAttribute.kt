/*
 * Binds one category attribute filter from JSON with camelCase keys. Unknown keys are ignored, and
 * nulls are omitted on output.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four properties are non-null Strings and nothing is derived. The data class bases equality
 * and copy on all four fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CategoryAttribute(
    @JsonProperty("categoryCode") val categoryCode: String,
    @JsonProperty("attributeSourceFilterCode") val attributeSourceFilterCode: String,
    @JsonProperty("sourceFilterCodeDescription") val sourceFilterCodeDescription: String,
    @JsonProperty("attributeSourceFilterValue") val attributeSourceFilterValue: String,
)
