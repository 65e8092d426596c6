/*
 * Maps one favourites entry from a JSON response onto an immutable data class that extends
 * BaseResponse, binding each constructor parameter to the JSON key named in its @JsonProperty, so
 * Kotlin property names may differ from the wire names (for example FavouritesID becomes id).
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * Unknown JSON keys are skipped instead of failing the parse, and iconURL is the only property
 * typed nullable; NON_NULL drops null properties when this object is serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class FavouriteItem(
    @param:JsonProperty("FavouritesID") val id: String,
    @param:JsonProperty("ItemCode") val itemCode: String,
    @param:JsonProperty("ItemName") val itemName: String,
    @param:JsonProperty("ItemDescription") val itemDescription: String,
    @param:JsonProperty("Quantity") val quantity: Int,
    @param:JsonProperty("SalesPrice") val salesPrice: Double,
    @param:JsonProperty("ProductExtPrice") val extPrice: Double,
    @param:JsonProperty("SingleQuantityPrice") val singleQuantityPrice: Double,
    @param:JsonProperty("IconImgURL") val iconURL: String?,
    @param:JsonProperty("FreeStock") val freeStock: Int,
    @param:JsonProperty("RestrictedQty") val restrictedQty: String,
    @param:JsonProperty("ItemStatus") val itemStatus: String,
    @param:JsonProperty("UnitMeasureCode") val unitMeasureCode: String
) : BaseResponse()
