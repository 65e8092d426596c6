/*
 * Describes one shopping-cart line read from JSON: item identity, prices, tax, quantities, stock
 * and status. equals, hashCode and copy cover the same twenty-one data fields. lastTap, handler
 * and lastTapFinishChecker hold per-instance tap state that none of the three touches.
 */
package com.elteren.teldevik.network.response;

import android.os.Handler;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CartItem {

    public String ShoppingCartRecGUID;
    public String ItemCode;
    public double ProductPrice;
    public double ProductExtPrice;
    public double ProductTax;
    public String ItemName;
    public int ShippingAddressCounter;
    public String ShippingMethod;
    public String CouponCode;
    public int ItemCounter;
    public String Status;
    public String ItemDescription;
    public String ItemType;
    public String UnitMeasureCode;
    public int CartType;
    public String IconImgURL;
    public int RestrictedQuantity;
    public int FreeStock;
    public int CustomerFavouritesCounter;
    public String BackOrderDate;
    public int Quantity;

    /**
     * Prices compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, unlike ==,
     * and strings use Objects.equals so nulls match. The tap fields are left out, so two items
     * that differ only in tap state are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartItem item = (CartItem) o;
        return Double.compare(item.ProductPrice, ProductPrice) == 0 &&
                Double.compare(item.ProductExtPrice, ProductExtPrice) == 0 &&
                Double.compare(item.ProductTax, ProductTax) == 0 &&
                CartType == item.CartType &&
                Quantity == item.Quantity &&
                ShippingAddressCounter == item.ShippingAddressCounter &&
                ItemCounter == item.ItemCounter &&
                RestrictedQuantity == item.RestrictedQuantity &&
                FreeStock == item.FreeStock &&
                CustomerFavouritesCounter == item.CustomerFavouritesCounter &&
                Objects.equals(ShoppingCartRecGUID, item.ShoppingCartRecGUID) &&
                Objects.equals(ItemCode, item.ItemCode) &&
                Objects.equals(ItemName, item.ItemName) &&
                Objects.equals(Status, item.Status) &&
                Objects.equals(ItemDescription, item.ItemDescription) &&
                Objects.equals(ShippingMethod, item.ShippingMethod) &&
                Objects.equals(CouponCode, item.CouponCode) &&
                Objects.equals(ItemType, item.ItemType) &&
                Objects.equals(UnitMeasureCode, item.UnitMeasureCode) &&
                Objects.equals(IconImgURL, item.IconImgURL) &&
                Objects.equals(BackOrderDate, item.BackOrderDate);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items hash alike. Boxing in Objects.hash keeps
        // 0.0 and -0.0 distinct, matching Double.compare.
        return Objects.hash(ShoppingCartRecGUID,
                ItemCode,
                ProductPrice,
                ProductExtPrice,
                ProductTax,
                ItemName,
                Status,
                ItemDescription,
                CartType,
                Quantity,
                ShippingAddressCounter,
                ShippingMethod,
                CouponCode,
                ItemCounter,
                ItemType,
                UnitMeasureCode,
                IconImgURL,
                RestrictedQuantity,
                FreeStock,
                CustomerFavouritesCounter,
                BackOrderDate);
    }

    /**
     * Tap state: the time of the last tap, a Handler and a Runnable. None of these is compared,
     * hashed or copied.
     */
    public long lastTap;
    public Handler handler;
    public Runnable lastTapFinishChecker;

    /**
     * Copies every data field, all of them primitives or immutable strings, so the copy shares
     * nothing mutable with the original. The tap fields are not copied, so the copy starts with
     * lastTap 0 and a null handler and lastTapFinishChecker.
     */
    public static CartItem copy(CartItem item) {
        CartItem newItem = new CartItem();
        newItem.ShoppingCartRecGUID = item.ShoppingCartRecGUID;
        newItem.ItemCode = item.ItemCode;
        newItem.ProductPrice = item.ProductPrice;
        newItem.ProductExtPrice = item.ProductExtPrice;
        newItem.ProductTax = item.ProductTax;
        newItem.ItemName = item.ItemName;
        newItem.Status = item.Status;
        newItem.ItemDescription = item.ItemDescription;
        newItem.CartType = item.CartType;
        newItem.Quantity = item.Quantity;
        newItem.ShippingAddressCounter = item.ShippingAddressCounter;
        newItem.ShippingMethod = item.ShippingMethod;
        newItem.CouponCode = item.CouponCode;
        newItem.ItemCounter = item.ItemCounter;
        newItem.ItemType = item.ItemType;
        newItem.UnitMeasureCode = item.UnitMeasureCode;
        newItem.IconImgURL = item.IconImgURL;
        newItem.RestrictedQuantity = item.RestrictedQuantity;
        newItem.FreeStock = item.FreeStock;
        newItem.CustomerFavouritesCounter = item.CustomerFavouritesCounter;
        newItem.BackOrderDate = item.BackOrderDate;
        return newItem;
    }
}
