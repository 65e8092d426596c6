/*
 * Deserializes a response whose Result key holds AppConfig entries into a mutable field; result
 * stays null when the key is missing or null.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class LightAppConfigResponse : BaseResponse() {
    @field:JsonProperty("Result")
    var result: List<AppConfig>? = null
}
