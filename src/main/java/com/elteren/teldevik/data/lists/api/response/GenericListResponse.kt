/*
 * Decodes a JSON reply whose Result is a bare Boolean; every field defaults to null, so missing
 * keys still decode.
 */
package com.elteren.teldevik.data.lists.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericListResponse(
  @SerialName("Message") val message: String? = null,
  @SerialName("RecordCount") val recordCount: Int? = null,
  @SerialName("Result") val result: Boolean? = null,
)
