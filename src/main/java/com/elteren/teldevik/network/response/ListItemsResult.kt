/*
 * Holds the FavouriteItems and OtherLists arrays from a list response; because it extends
 * BaseResponse, it carries those shared fields too.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ListItemsResult(
    @JsonProperty("FavouriteItems")
    val items: List<FavouriteItem>,
    @JsonProperty("OtherLists")
    val otherLists: List<MyList>
) : BaseResponse()
