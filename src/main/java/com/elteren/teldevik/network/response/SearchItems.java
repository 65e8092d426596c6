package com.elteren.teldevik.network.response;

import android.os.Handler;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Search hit combining server fields with per-row UI state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchItems {
    public String description;
    public String title;
    public int restricted_qty;
    public int item_count;
    public String instock;
    public String product_number;
    public String url;
    public String image;
    public String itemtype;
    public String text;
    public List<SearchQuantityPricing> price_per_quantity;
    public List<QuantityPricing> quantityPricing;
    public String niceprice;
    public boolean isPromotional;
    public double promotional_price;
    /**
     * Local state for favourite marking, initialised false.
     */
    public boolean isFav=false;
    /**
     * lastTap, handler and lastTapFinishChecker hold tap timing state on the item itself; they are
     * transient, so a picked suggestion stored in the session (Hawk, through Gson) leaves them out.
     */
    public transient long lastTap;
    public transient Handler handler;
    public transient Runnable lastTapFinishChecker;
    public int totalCartCount ;
}
