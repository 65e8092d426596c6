/*
 * Carries one cart line item whose fields Jackson serializes under the capitalized JSON keys named
 * in each annotation.
 */
package com.elteren.teldevik.network.requests

import com.fasterxml.jackson.annotation.JsonProperty

class AddItemsToCartRequestBody (

    @JsonProperty("ItemCode")
    val itemCode : String,

    @JsonProperty("Quantity")
    val quantity : Int,

    @JsonProperty("UnitMeasure")
    val unitMeasure : String,

    @JsonProperty("Price")
    val price : Double
)
