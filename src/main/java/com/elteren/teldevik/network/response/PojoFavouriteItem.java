/*
 * Favourites reply extending BaseResponseSmall; Result holds the favourites lists as Result
 * objects, each carrying its own FavouriteListItems.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoFavouriteItem extends BaseResponseSmall {
    public List<Result> Result;

}
