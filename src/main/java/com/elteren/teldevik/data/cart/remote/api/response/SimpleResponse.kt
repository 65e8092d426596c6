/*
 * Holds a decoded server reply with a result flag, a message and a record count, read from
 * capitalized JSON keys.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleResponse(
    @SerialName("Result")
    val result: Boolean? = null,
    @SerialName("Message")
    val message: String? = null,
    @SerialName("RecordCount")
    val recordCount: Int? = null,
)
