/*
 * Holds a parsed list of alternative items, each with code, name, description, free stock, two
 * image URLs and a matrix group code.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AlternativeItemsResponse(
        @JsonProperty("result")
        val result: List<Result>) : BaseResponse() {

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Result(
            @JsonProperty("itemCode")
            val itemCode: String?,
            @JsonProperty("itemName")
            val itemName: String?,
            @JsonProperty("itemDescription")
            val itemDescription: String?,
            @JsonProperty("freeStock")
            val freeStock: Int?,
            @JsonProperty("iconImgURL")
            val iconImgURL: String?,
            @JsonProperty("mediumImgURL")
            val mediumImgURL: String?,
            @JsonProperty("matrixGroupItemCode")
            val matrixGroupItemCode: String?
    )

}
