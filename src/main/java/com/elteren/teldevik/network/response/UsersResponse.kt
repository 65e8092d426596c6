/*
 * Wraps the list of User objects found under the JSON "Result" key, ignoring any other unknown
 * keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class UsersResponse(
    @JsonProperty("Result") val result: List<User>
) : BaseResponse()
