/*
 * Wraps the collection of favourites lists returned under the capitalised Result key.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * Result may be null, which callers must tell apart from an empty list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyListsResponse(
    @JsonProperty("Result")
    val result: List<MyList>? = null
) : BaseResponse()
