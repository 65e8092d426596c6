/*
 * Deserializes a response whose Result object is parsed as a ListItemsResult, extending
 * BaseResponse and skipping unknown JSON keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ListItemsResponse(
    @JsonProperty("Result")
    val result: ListItemsResult
) : BaseResponse()
