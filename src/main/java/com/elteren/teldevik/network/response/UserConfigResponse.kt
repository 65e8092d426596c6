/*
 * Wraps a UserConfig under the JSON "Result" key; result stays null when that key is missing or
 * null, so callers must check it.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class UserConfigResponse : BaseResponse() {
    @JsonProperty("Result")
    var result: UserConfig? = null
}
