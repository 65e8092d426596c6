/*
 * Wraps an optional History under the result key as a Response subtype, defaulting to null.
 */
package com.fensanix.sdk.model.pojo.history

import com.fensanix.sdk.model.pojo.response.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class HistoryResult(
    @Json(name = "result")
    open val result: History? = null
) : Response()
