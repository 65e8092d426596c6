/*
 * One favourites list with its items in FavouriteListItems. AllSelected, selectedPosition and
 * anyCheckedItem start false, and Jackson overwrites them only when the JSON has matching keys;
 * IsActive and IsDefault stay null if absent.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {
    public int FavouritesID;
    public String CustomerCode;
    public String FavouritesName;
    public Boolean IsActive;
    public Boolean IsDefault;
    public int Position;
    public List<FavouriteListItems> FavouriteListItems;
    public Boolean AllSelected = false;
    public Boolean selectedPosition = false;
   public boolean anyCheckedItem=false;

}
