/*
 * Models the JSON body returning a customer's lists, decoded by kotlinx.serialization into a
 * message, a record count and list entries.
 */
package com.elteren.teldevik.data.lists.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing.
 */
@Serializable
data class GetMyListsResponse(
    @SerialName("Message")
    val message: String? = null,
    @SerialName("RecordCount")
    val recordCount: Int? = null,
    @SerialName("Result")
    val result: List<Result>? = null
) {
    /**
     * One list entry, where the JSON keys FavouritesID and FavouritesName fill listId and
     * listName.
     */
    @Serializable
    data class Result(
        @SerialName("CustomerCode")
        val customerCode: String? = null,
        @SerialName("FavouritesID")
        val listId: Int? = null,
        @SerialName("FavouritesName")
        val listName: String? = null,
        @SerialName("IsActive")
        val isActive: Boolean? = null,
        @SerialName("IsDefault")
        val isDefault: Boolean? = null,
        @SerialName("ItemCount")
        val itemCount: Int? = null,
        @SerialName("SingleQuantityTotal")
        val singleQuantityTotal: Double? = null,
        @SerialName("Total")
        val total: Double? = null
    )
}
