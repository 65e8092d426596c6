/*
 * Holds gift settings for a cart, read from a lowercase "result" object, unlike the capitalized
 * "Result" in the order and session responses.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GiftsOptionsResponse(
    @JsonProperty("result") val result: Result
): BaseResponse(){
    /**
     * The nested class carries its own annotations, because class-level Jackson annotations on the
     * outer class do not apply to it. The keys "topicName" and "cartQualifiedItemsTotal" map to
     * properties with different names.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Result(
        @JsonProperty("isGiftEnabled") val isGiftEnabled: Boolean,
        @JsonProperty("giftMessage") val giftMessage: String,
        @JsonProperty("topicName") val topicCode: String,
        @JsonProperty("convertedPoints") val convertedPoints: Int,
        @JsonProperty("cartQualifiedItemsTotal") val qualifiedItemsTotal: Double,
        @JsonProperty("isQualified") val isQualified: Boolean,
    )
}
