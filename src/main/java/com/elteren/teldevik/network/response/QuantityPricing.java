/*
 * A price tier for an item, bounded by minQuantity and maxQuantity with its salesPrice, that
 * Jackson fills from JSON and that moves between Android components as a Parcelable. compareTo
 * sorts tiers by minQuantity, equals and hashCode share nine fields, and writeToParcel and the
 * Parcel constructor must keep one field order.
 */
package com.elteren.teldevik.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QuantityPricing implements Parcelable, Comparable<QuantityPricing> {
    public String itemCode;
    public String unitMeasureCode;
    public String unitMeasureDescription;
    public long unitMeasureQty;
    public String currencyCode;
    public long minQuantity;
    public long maxQuantity;
    public long discount;
    public float salesPrice;
    public String pricebreakText;
    public boolean isHighlighted;

    /**
     * Jackson needs this no-argument constructor to create the object before setting fields,
     * because another constructor is declared.
     */
    public QuantityPricing() {
    }

    /**
     * Builds a tier in code; unitMeasureDescription, unitMeasureQty, currencyCode and discount are
     * left at null or 0.
     */
    public QuantityPricing(float salesPrice, String itemCode, String unitMeasureCode,
                           long minQuantity, long maxQuantity, String pricebreakText, boolean isHighlighted) {
        this.itemCode = itemCode;
        this.unitMeasureCode = unitMeasureCode;
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
        this.salesPrice = salesPrice;
        this.pricebreakText = pricebreakText;
        this.isHighlighted = isHighlighted;
    }

    /**
     * Orders tiers by minQuantity alone, ascending, using comparisons because a long difference
     * could overflow an int; tiers at 50, 1 and 10 sort as 1, 10, 50, and equal minQuantity gives
     * 0 whatever the price.
     */
    @Override
    public int compareTo(QuantityPricing quantityPricing) {
        return minQuantity > quantityPricing.minQuantity ? 1 :
                (minQuantity < quantityPricing.minQuantity ? -1 : 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; isHighlighted comes back true
     * for any nonzero byte.
     */
    protected QuantityPricing(Parcel in) {
        itemCode = in.readString();
        unitMeasureCode = in.readString();
        unitMeasureDescription = in.readString();
        unitMeasureQty = in.readLong();
        currencyCode = in.readString();
        minQuantity = in.readLong();
        maxQuantity = in.readLong();
        discount = in.readLong();
        salesPrice = in.readFloat();
        pricebreakText = in.readString();
        isHighlighted = in.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares nine fields, leaving out pricebreakText and isHighlighted; Float.compare treats NaN
     * as equal to itself, and itemCode must be non-null on this object since it is dereferenced
     * directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuantityPricing that = (QuantityPricing) o;
        return unitMeasureQty == that.unitMeasureQty &&
                minQuantity == that.minQuantity &&
                maxQuantity == that.maxQuantity &&
                discount == that.discount &&
                Float.compare(that.salesPrice, salesPrice) == 0 &&
                itemCode.equals(that.itemCode) &&
                Objects.equals(unitMeasureCode, that.unitMeasureCode) &&
                Objects.equals(unitMeasureDescription, that.unitMeasureDescription) &&
                Objects.equals(currencyCode, that.currencyCode);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal tiers get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemCode, unitMeasureCode, unitMeasureDescription,
                unitMeasureQty, currencyCode, minQuantity, maxQuantity, discount, salesPrice);
    }

    /**
     * Writes eleven fields in a fixed order that the Parcel constructor mirrors, so adding a field
     * means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemCode);
        dest.writeString(unitMeasureCode);
        dest.writeString(unitMeasureDescription);
        dest.writeLong(unitMeasureQty);
        dest.writeString(currencyCode);
        dest.writeLong(minQuantity);
        dest.writeLong(maxQuantity);
        dest.writeLong(discount);
        dest.writeFloat(salesPrice);
        dest.writeString(pricebreakText);
        dest.writeByte((byte) (isHighlighted ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR to rebuild QuantityPricing objects and arrays from a
     * Parcel.
     */
    public static final Creator<QuantityPricing> CREATOR = new Creator<QuantityPricing>() {
        @Override
        public QuantityPricing createFromParcel(Parcel in) {
            return new QuantityPricing(in);
        }

        @Override
        public QuantityPricing[] newArray(int size) {
            return new QuantityPricing[size];
        }
    };
}
