/*
 * Holds one catalog item as Jackson maps it from JSON, together with UI state (a Handler, a
 * last-tap time and a pending Runnable) kept on the same object. Unknown JSON properties are
 * skipped, and null fields are left out when the object is written back out. The copy constructor
 * clones field by field, but the clone shares the lists, the selected attribute, the Handler and
 * the Runnable with the source. writeToParcel and the Parcel constructor must keep one field
 * order, because a Parcel stores values without names; CREATOR is how Android rebuilds instances.
 * equals and hashCode cover every field, UI state included.
 */
package com.elteren.teldevik.network.response;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CategoryItems implements Parcelable {


    public String itemCode;
    public String itemName;
    public String categoryCode;
    public String itemDescription;
    public String extendedDescription;
    public String iconImgURL;
    public String mediumImgURL;
    public String itemType;
    /**
     * A primitive int, so a missing JSON value leaves 0 rather than null; the other primitive
     * fields likewise default to 0 or false.
     */
    public int freeStock;
    public String status;
    public int totalCartCount;
    public int restrictedQuantity;
    public  boolean isFav;
    /**
     * An explicit no-arg constructor is required so Jackson can instantiate the class, because the
     * class also declares other constructors.
     */
    public CategoryItems()
    {
    }
    /**
     * ItemAttributes defines no equals, so equals and hashCode compare this field by identity. Two
     * items holding separately built but identical attributes are therefore unequal.
     */
    public ItemAttributes selectedItemAttribute;
    /**
     * Tap-timing state kept for UI code. Only lastTap goes into the Parcel, so a rebuilt copy
     * starts with a null Handler and a null Runnable.
     */
    public Handler handler;
    public long lastTap;
    public Runnable lastTapFinishChecker;
    /**
     * Written with writeTypedList and read with QuantityPricing.CREATOR, so its elements must stay
     * Parcelable.
     */
    public List<QuantityPricing> quantityPricing;
    public List<ItemAttributes> itemAttributes;
    public double salesPrice;
    public String unitMeasureCode;
    public boolean isPromotional;
    public boolean isNew;
    public boolean isClearance;
    public boolean isImproved;
    public List<KitGroup> kitGroups;
    public String cartID;
    public String selectedMatrixAttribute1, selectedMatrixAttribute2, matrixGroupItemCode;

    /**
     * Shallow copy: the lists are the same instances, so adding to quantityPricing on the copy
     * also changes the source. A null argument throws NullPointerException on the first field
     * read.
     */
    public CategoryItems(CategoryItems mCategoryItems) {
        this.itemCode = mCategoryItems.itemCode;
        this.itemName = mCategoryItems.itemName;
        this.categoryCode = mCategoryItems.categoryCode;
        this.itemDescription = mCategoryItems.itemDescription;
        this.extendedDescription = mCategoryItems.extendedDescription;
        this.iconImgURL = mCategoryItems.iconImgURL;
        this.mediumImgURL = mCategoryItems.mediumImgURL;
        this.itemType = mCategoryItems.itemType;
        this.freeStock = mCategoryItems.freeStock;
        this.status = mCategoryItems.status;
        this.totalCartCount = mCategoryItems.totalCartCount;
        this.restrictedQuantity = mCategoryItems.restrictedQuantity;
        this.selectedItemAttribute = mCategoryItems.selectedItemAttribute;
        this.handler =  mCategoryItems.handler;
        this.lastTap = mCategoryItems.lastTap;
        this.isFav =  mCategoryItems.isFav;
        this.lastTapFinishChecker =  mCategoryItems.lastTapFinishChecker;
        this.quantityPricing = mCategoryItems.quantityPricing;
        this.itemAttributes = mCategoryItems.itemAttributes;
        this.salesPrice = mCategoryItems.salesPrice;
        this.unitMeasureCode =  mCategoryItems.unitMeasureCode;
        this.isPromotional = mCategoryItems.isPromotional;
        this.isNew = mCategoryItems.isNew;
        this.isClearance =  mCategoryItems.isClearance;
        this.isImproved =  mCategoryItems.isImproved;
        this.kitGroups = mCategoryItems.kitGroups;
        this.cartID =  mCategoryItems.cartID;
        this.selectedMatrixAttribute1 = mCategoryItems.selectedMatrixAttribute1;
        this.selectedMatrixAttribute2 = mCategoryItems.selectedMatrixAttribute2;
        this.matrixGroupItemCode =  mCategoryItems.matrixGroupItemCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryItems that = (CategoryItems) o;
        // The getClass check means an ItemDetails is never equal to a plain CategoryItems with the
        // same values. Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN.
        // lastTap is included, so a copy and its source stop being equal once either one records a
        // tap.
        return freeStock == that.freeStock && totalCartCount == that.totalCartCount && restrictedQuantity == that.restrictedQuantity && lastTap == that.lastTap && isFav == that.isFav && Double.compare(that.salesPrice, salesPrice) == 0 && isPromotional == that.isPromotional && isNew == that.isNew && isClearance == that.isClearance && isImproved == that.isImproved && Objects.equals(itemCode, that.itemCode) && Objects.equals(itemName, that.itemName) && Objects.equals(categoryCode, that.categoryCode) && Objects.equals(itemDescription, that.itemDescription) && Objects.equals(extendedDescription, that.extendedDescription) && Objects.equals(iconImgURL, that.iconImgURL) && Objects.equals(mediumImgURL, that.mediumImgURL) && Objects.equals(itemType, that.itemType) && Objects.equals(status, that.status) && Objects.equals(selectedItemAttribute, that.selectedItemAttribute) && Objects.equals(handler, that.handler) && Objects.equals(lastTapFinishChecker, that.lastTapFinishChecker) && Objects.equals(quantityPricing, that.quantityPricing) && Objects.equals(itemAttributes, that.itemAttributes) && Objects.equals(unitMeasureCode, that.unitMeasureCode) && Objects.equals(kitGroups, that.kitGroups) && Objects.equals(cartID, that.cartID) && Objects.equals(selectedMatrixAttribute1, that.selectedMatrixAttribute1) && Objects.equals(selectedMatrixAttribute2, that.selectedMatrixAttribute2) && Objects.equals(matrixGroupItemCode, that.matrixGroupItemCode);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects always hash alike. Changing any field,
        // for example lastTap, changes the hash, so don't mutate an instance while it is a key in
        // a HashMap or HashSet.
        return Objects.hash(itemCode, itemName, categoryCode, itemDescription, extendedDescription, iconImgURL, mediumImgURL, itemType, freeStock, status, totalCartCount, restrictedQuantity, selectedItemAttribute, handler, lastTap, isFav, lastTapFinishChecker, quantityPricing, itemAttributes, salesPrice, unitMeasureCode, isPromotional, isNew, isClearance, isImproved, kitGroups, cartID, selectedMatrixAttribute1, selectedMatrixAttribute2, matrixGroupItemCode);
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it. Swapping two reads on one
     * side shifts every later value.
     */
    protected CategoryItems(Parcel in) {
        itemCode = in.readString();
        itemName = in.readString();
        categoryCode = in.readString();
        itemDescription = in.readString();
        extendedDescription = in.readString();
        iconImgURL = in.readString();
        mediumImgURL = in.readString();
        itemType = in.readString();
        freeStock = in.readInt();
        status = in.readString();
        totalCartCount = in.readInt();
        restrictedQuantity = in.readInt();
        lastTap = in.readLong();
        // Any nonzero byte reads back as true. The writer only ever emits 1 or 0.
        isFav = in.readByte() != 0;
        // createTypedArrayList builds the list itself through the element CREATOR, unlike readList
        // below, which needs an existing list to fill.
        quantityPricing = in.createTypedArrayList(QuantityPricing.CREATOR);
        // readList adds into the list it is given, so a fresh list must exist before the call.
        itemAttributes = new ArrayList<ItemAttributes>();
        in.readList(itemAttributes, ItemAttributes.class.getClassLoader());
        salesPrice = in.readDouble();
        unitMeasureCode = in.readString();
        isPromotional = in.readByte() != 0;
        isNew = in.readByte() != 0;
        isClearance = in.readByte() != 0;
        isImproved = in.readByte() != 0;
        kitGroups = new ArrayList<KitGroup>();
        // cartID and the matrix selections follow kitGroups. selectedItemAttribute is not
        // restored: ItemAttributes has no Parcel support.
        in.readList(kitGroups, KitGroup.class.getClassLoader());
        cartID = in.readString();
        selectedMatrixAttribute1 = in.readString();
        selectedMatrixAttribute2 = in.readString();
        matrixGroupItemCode = in.readString();


    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field. A new field must be added at
        // the same position in both.
        dest.writeString(itemCode);
        dest.writeString(itemName);
        dest.writeString(categoryCode);
        dest.writeString(itemDescription);
        dest.writeString(extendedDescription);
        dest.writeString(iconImgURL);
        dest.writeString(mediumImgURL);
        dest.writeString(itemType);
        dest.writeInt(freeStock);
        dest.writeString(status);
        dest.writeInt(totalCartCount);
        dest.writeInt(restrictedQuantity);
        dest.writeLong(lastTap);
        dest.writeByte((byte) (isFav ? 1 : 0));
        dest.writeTypedList(quantityPricing);
        dest.writeList(itemAttributes);
        dest.writeDouble(salesPrice);
        dest.writeString(unitMeasureCode);
        dest.writeByte((byte) (isPromotional ? 1 : 0));
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (isClearance ? 1 : 0));
        dest.writeByte((byte) (isImproved ? 1 : 0));
        dest.writeList(kitGroups);
        dest.writeString(cartID);
        dest.writeString(selectedMatrixAttribute1);
        dest.writeString(selectedMatrixAttribute2);
        dest.writeString(matrixGroupItemCode);


    }

    /**
     * Android looks up this public static final field by the name CREATOR. newArray is used when a
     * typed array of items is unparcelled.
     */
    public static final Creator<CategoryItems> CREATOR = new Creator<CategoryItems>() {
        @Override
        public CategoryItems createFromParcel(Parcel in) {
            return new CategoryItems(in);
        }

        @Override
        public CategoryItems[] newArray(int size) {
            return new CategoryItems[size];
        }
    };
}
