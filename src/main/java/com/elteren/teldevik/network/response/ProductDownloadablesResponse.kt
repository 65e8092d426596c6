/*
 * Wraps product downloadables under the lowercase result key, as a mutable bean rather than a data
 * class.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class ProductDownloadablesResponse : BaseResponse() {
    /**
     * Stays null until a result key is read.
     */
    @JsonProperty("result")
    var result: ProductDownloadablesResult? = null
}
