/*
 * Models a kotlinx.serialization response holding a message, a record count and a list of entries,
 * each describing one list with its ID, name, flags, item count and totals. Every property is
 * nullable with a null default, so missing keys decode as null.
 */
package com.elteren.teldevik.data.lists.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMyListsResponse(
    @SerialName("Message") val message: String? = null,
    @SerialName("RecordCount") val recordCount: Int? = null,
    @SerialName("Result") val result: List<Result>? = null
) {
    /**
     * JSON keys "FavouritesID" and "FavouritesName" map onto listId and listName.
     */
    @Serializable
    data class Result(
        @SerialName("CustomerCode") val customerCode: String? = null,
        @SerialName("FavouritesID") val listId: Int? = null,
        @SerialName("FavouritesName") val listName: String? = null,
        @SerialName("IsActive") val isActive: Boolean? = null,
        @SerialName("IsDefault") val isDefault: Boolean? = null,
        @SerialName("ItemCount") val itemCount: Int? = null,
        @SerialName("SingleQuantityTotal") val singleQuantityTotal: Double? = null,
        @SerialName("Total") val total: Double? = null
    )
}
