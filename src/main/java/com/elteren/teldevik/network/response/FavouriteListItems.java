/*
 * Carries one list entry as Jackson maps it, plus list-position, selection and tap state for the
 * UI, and lets Android pass it between components as a Parcelable. Nullable values use boxed types
 * and travel through writeValue and readValue, which keep null apart from zero. The tap time
 * travels as a plain long. The Parcel constructor has to read in the exact order writeToParcel
 * writes.
 */
package com.elteren.teldevik.network.response;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FavouriteListItems implements Parcelable
{
    public Integer FavouritesID;
    public String ItemCode;
    public String ItemName;
    public String ItemDescription;
    public Integer Quantity;
    public String CustomerCode;
    public String UnitMeasureCode;
    public String UnitMeasureDescription;
    public Double SalesPrice;
    public Double ProductExtPrice;
    public Double ProductTax;
    public String IconImgUrl;
    public String MediumImgUrl;

    public Long FreeStock;
    public Integer totalCartCount;
    /**
     * These defaults only survive on objects made by the no-arg constructor. The Parcel
     * constructor overwrites them with whatever was written, null included.
     */
    public Integer lastItem = 0;
    public Integer childPosition;
    public Boolean ItemSelected  = false;

    /**
     * Held as a String that starts empty, not null, unlike the int restricted quantity on
     * CategoryItems.
     */
    public String  RestrictedQty = "";
    public long lastTap;
    /**
     * The Handler and Runnable are never written to the Parcel, so an unparcelled copy has both as
     * null.
     */
    public Handler handler;
    public Runnable lastTapFinishChecker;

    /**
     * Each readValue result is cast to the expected box type. A value written as null comes back
     * as null, and reads that fall out of step with the writer fail the cast with
     * ClassCastException.
     */
    protected  FavouriteListItems(Parcel in) {
        FavouritesID = (Integer) in.readValue(Integer.class.getClassLoader());
        ItemCode = in.readString();
        ItemName = in.readString();
        ItemDescription = in.readString();
        Quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        CustomerCode = in.readString();
        UnitMeasureCode = in.readString();
        UnitMeasureDescription = in.readString();
        SalesPrice = (Double) in.readValue(Double.class.getClassLoader());
        ProductExtPrice = (Double) in.readValue(Double.class.getClassLoader());
        ProductTax = (Double) in.readValue(Double.class.getClassLoader());
        IconImgUrl = in.readString();
        MediumImgUrl = in.readString();
        // lastTap sits between MediumImgUrl and FreeStock on both sides. Moving it on only one
        // side misaligns every later field.
        lastTap = in.readLong();
        FreeStock = (Long) in.readValue(Long.class.getClassLoader());
        totalCartCount = (Integer) in.readValue(Integer.class.getClassLoader());
        lastItem = (Integer) in.readValue(Integer.class.getClassLoader());
        childPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        ItemSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        RestrictedQty = in.readString();
    }

    /**
     * Needed by Jackson because a Parcel constructor is also declared.
     */
    public FavouriteListItems()
    {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(FavouritesID);
        dest.writeString(ItemCode);
        dest.writeString(ItemName);
        dest.writeString(ItemDescription);
        dest.writeValue(Quantity);
        dest.writeString(CustomerCode);
        dest.writeString(UnitMeasureCode);
        dest.writeString(UnitMeasureDescription);
        dest.writeValue(SalesPrice);
        dest.writeValue(ProductExtPrice);
        dest.writeValue(ProductTax);
        dest.writeString(IconImgUrl);
        dest.writeString(MediumImgUrl);
        dest.writeLong(lastTap);
        dest.writeValue(FreeStock);
        dest.writeValue(totalCartCount);
        dest.writeValue(lastItem);
        dest.writeValue(childPosition);
        dest.writeValue(ItemSelected);
        dest.writeString(RestrictedQty);
    }

    public static final Parcelable.Creator<FavouriteListItems> CREATOR = new Parcelable.Creator<FavouriteListItems>()
    {
        @Override
        public FavouriteListItems createFromParcel(Parcel in) {
            return new FavouriteListItems(in);
        }

        @Override
        public FavouriteListItems[] newArray(int size) {
            return new FavouriteListItems[size];
        }

    };
}
