/*
 * Decodes a JSON reply whose fields all default to null, so any absent key still decodes.
 */
package com.elteren.teldevik.data.lists.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateListResponse(
  @SerialName("Message") val message: String? = null,
  @SerialName("RecordCount") val recordCount: Int? = null,
  @SerialName("Result") val result: Result? = null,
) {
  /**
   * Nested object; its FavID key fills listId, and IsSuccess may stay null.
   */
  @Serializable
  data class Result(
    @SerialName("FavID") val listId: String? = null,
    @SerialName("IsSuccess") val isSuccess: Boolean? = null,
  )
}
