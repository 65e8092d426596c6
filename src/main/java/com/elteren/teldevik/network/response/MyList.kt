/*
 * Holds one favourites list from a JSON reply, mapping capitalised keys such as FavouritesID and
 * Total onto the fields of a BaseResponse subclass.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * Unknown keys are ignored when read, and null fields are left out when written; only name may be
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyList(
    @JsonProperty("FavouritesID")
    val id: String,
    @JsonProperty("FavouritesName")
    val name: String?,
    @JsonProperty("ItemCount")
    val itemCount: Int,
    @JsonProperty("Total")
    val total: Double,
    @JsonProperty("SingleQuantityTotal")
    val singleQuantityTotal: Double,
): BaseResponse()
