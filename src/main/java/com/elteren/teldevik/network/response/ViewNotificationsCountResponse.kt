/*
 * Wraps the integer under the JSON "Result" key in a BaseResponse subclass.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

data class ViewNotificationsCountResponse(
    @JsonProperty("Result") val result: Int
) : BaseResponse()
