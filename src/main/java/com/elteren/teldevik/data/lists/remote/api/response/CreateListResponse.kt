/*
 * Maps the JSON reply from createList; every field is nullable and is left null when its key is
 * absent.
 */
package com.elteren.teldevik.data.lists.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateListResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: Result? = null
) {
    /**
     * Holds the new list's ID and a success flag; callers must null-check both.
     */
    @Serializable
    data class Result(
        @SerialName("FavID") val listId: String? = null,
        @SerialName("IsSuccess") val isSuccess: Boolean? = null
    )
}
