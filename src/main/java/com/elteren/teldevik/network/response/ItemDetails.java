/*
 * Extends CategoryItems with extra values: unit availability, warranty and carton strings, order
 * counts and limits, a video link and display flags. Parcelling and equality use the inherited
 * CategoryItems methods, which only touch CategoryItems fields.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ItemDetails extends CategoryItems {
    public int purchaseCount;
    public String warranty;
    public int minimumOrderQty;
    public String outerCarton;
    public String innerCarton;
    public String etaMessage;
    public String summary;
    /**
     * isPromotional, itemType, salesPrice, isFav and status hide the same-named CategoryItems
     * fields. Code working through a CategoryItems reference, including writeToParcel, equals and
     * the copy constructor, reads the inherited fields, not these.
     */
    public boolean isPromotional;
    public String itemType;
    public List<UnitAvailability> unitAvailability;
    public String productVideo;
    public boolean isShowBuyButton;
    public double salesPrice;
    public int regularPrice;
    public boolean isFav;
    public boolean isCallToOrder;
    public String status;
    public String webDescription;
    public String restrictedQty;
}
