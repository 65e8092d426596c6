/*
 * Jackson envelope for a category-videos reply, extending BaseResponse and carrying the payload
 * found under the "result" key.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CategoryVideosResponse : BaseResponse() {
    /**
     * Stays null when the JSON has no "result" field, so callers must null-check before reading
     * the video list.
     */
    @JsonProperty("result")
    var result: CategoryVideosResult? = null
}
