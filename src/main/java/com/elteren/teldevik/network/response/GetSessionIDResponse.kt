/*
 * Reads the session ID from a plain string under the "Result" key, on top of BaseResponse.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * The property is named sessionID, but the JSON key it binds to stays "Result".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GetSessionIDResponse(
    @JsonProperty("Result") val sessionID: String
) : BaseResponse()
