/*
 * Models a recommendations reply: a non-nullable list, under the lowercase result key, of
 * recommended items, each described by the nested Result class.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendationsResponse(
    @JsonProperty("result")
    val result: List<Result>
) : BaseResponse() {

    /**
     * Item code, name, description and image URL are non-nullable; free stock, item URL and matrix
     * group item code may be null, so callers must check them before use.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("itemCode")
        val itemCode: String,
        @JsonProperty("itemName")
        val itemName: String,
        @JsonProperty("itemDescription")
        val itemDescription: String,
        @JsonProperty("freeStock")
        val freeStock: Int?,
        @JsonProperty("imageUrl")
        val imageUrl: String,
        @JsonProperty("itemUrl")
        val itemUrl: String?,
        @JsonProperty("matrixGroupItemCode")
        val matrixGroupItemCode: String?
    )
}
