/*
 * Describes the JSON reply for list details as kotlinx.serialization classes: an envelope holding
 * a message, a record count and a Result, which in turn holds favourite item rows and summaries of
 * other lists. Each @SerialName maps a PascalCase JSON key onto a camelCase property. Every
 * property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * instead of failing.
 */
package com.elteren.teldevik.data.lists.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * recordCount is taken from the JSON as sent, and nothing here checks it against the lengths of
 * the lists in result.
 */
@Serializable
data class GetListDetailsResponse(
    @SerialName("Message")
    val message: String? = null,
    @SerialName("RecordCount")
    val recordCount: Int? = null,
    @SerialName("Result")
    val result: Result? = null
) {

    /**
     * A null list means the key was absent, while an empty list means the key was present with no
     * entries, so callers can tell the two apart.
     */
    @Serializable
    data class Result(
        @SerialName("FavouriteItems")
        val favouriteItems: List<FavouriteItem>? = null,
        @SerialName("OtherLists")
        val otherLists: List<OtherLists>? = null
    ) {
        /**
         * Quantity and the prices are Double, so fractional amounts decode as they are, while
         * restrictedQty is a String that callers must parse themselves.
         */
        @Serializable
        data class FavouriteItem(
            @SerialName("CustomerCode")
            val customerCode: String? = null,
            @SerialName("FavouritesID")
            val favouritesID: Int? = null,
            @SerialName("FreeStock")
            val freeStock: Double? = null,
            @SerialName("IconImgURL")
            val iconImgURL: String? = null,
            @SerialName("ItemCode")
            val itemCode: String? = null,
            @SerialName("ItemDescription")
            val itemDescription: String? = null,
            @SerialName("ItemName")
            val itemName: String? = null,
            @SerialName("ItemStatus")
            val itemStatus: String? = null,
            @SerialName("MediumImgURL")
            val mediumImgURL: String? = null,
            @SerialName("ProductExtPrice")
            val productExtPrice: Double? = null,
            @SerialName("ProductTax")
            val productTax: Double? = null,
            @SerialName("Quantity")
            val quantity: Double? = null,
            @SerialName("RestrictedQty")
            val restrictedQty: String? = null,
            @SerialName("SalesPrice")
            val salesPrice: Double? = null,
            @SerialName("SingleQuantityPrice")
            val singleQuantityPrice: Double? = null,
            @SerialName("UnitMeasureCode")
            val unitMeasureCode: String? = null,
            @SerialName("UnitMeasureDescription")
            val unitMeasureDescription: String? = null
        )

        /**
         * isActive and isDefault are nullable, so each has three states: true, false, or absent.
         */
        @Serializable
        data class OtherLists(
            @SerialName("CustomerCode")
            val customerCode: String? = null,
            @SerialName("FavouritesID")
            val favouritesID: Int? = null,
            @SerialName("FavouritesName")
            val favouritesName: String? = null,
            @SerialName("IsActive")
            val isActive: Boolean? = null,
            @SerialName("IsDefault")
            val isDefault: Boolean? = null
        )
    }
}
