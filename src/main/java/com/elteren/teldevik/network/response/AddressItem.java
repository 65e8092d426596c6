/*
 * Describes one shipping address: its contact fields, flags, order-value amounts and shipping
 * methods. It is read from JSON by Jackson and passed between Android components as a Parcelable.
 * The Parcel constructor, readFromParcel and writeToParcel must handle fields in one shared order,
 * and equals, hashCode and copy each list every field, so a new field must be added to all six.
 * compareTo orders default addresses first, then by name.
 */
package com.elteren.teldevik.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddressItem implements Parcelable, Comparable<AddressItem> {

    public String ShipToCode;
    public String ShipToName;
    public String Address;
    public String City;
    public String State;
    public String PostalCode;
    public String Country;
    public String Telephone;
    public String Email;
    public String AddressType;
    /**
     * Lower-case, unlike the other fields, so Jackson maps it to a JSON key named itemType.
     */
    public int itemType;
    public String SpecialDeliveryNotes;
    public boolean IsDefault;
    public boolean AuthorityTLWoS;
    public boolean RequiredPO;
    public boolean IsOneOff;
    public boolean IsMetroADL;
    public boolean IsShowOptions;
    public Double OrderValueAmountTo;
    public Double OrderValueAmountCharge;
    /**
     * Starts as an empty list, so a new instance has a non-null list until JSON or a caller
     * replaces it.
     */
    public List<ShippingMethod> ShippingMethods = new ArrayList<>();

    public AddressItem() {
    }

    /**
     * Default addresses sort first: a default item compared with a non-default one returns -1, and
     * the reverse returns 1. Ties on the default flag fall through to a case-sensitive comparison
     * of ShipToName, so "Zed" sorts before "apple". Items that compare as 0 can still differ under
     * equals.
     */
    @Override
    public int compareTo(AddressItem o) {
        if (this.IsDefault == true && o.IsDefault == false) {
            return -1;
        } else if (o.IsDefault == true && this.IsDefault == false) {
            return 1;
        } else {
             // Throws NullPointerException when either ShipToName is null, so both names must be
             // set when this branch is reached.
             return this.ShipToName.compareTo(o.ShipToName);
        }
    }

    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel wrote them; a mismatch
     * shifts every later read onto the wrong field.
     */
    protected AddressItem(Parcel in) {
        ShipToCode = in.readString();
        ShipToName = in.readString();
        Address = in.readString();
        City = in.readString();
        State = in.readString();
        PostalCode = in.readString();
        Country = in.readString();
        Telephone = in.readString();
        Email = in.readString();
        AddressType = in.readString();
        itemType = in.readInt();
        SpecialDeliveryNotes = in.readString();
        // Booleans travel as bytes, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        IsDefault = in.readByte() != 0;
        AuthorityTLWoS = in.readByte() != 0;
        RequiredPO = in.readByte() != 0;
        IsOneOff = in.readByte() != 0;
        IsMetroADL = in.readByte() != 0;
        IsShowOptions = in.readByte() != 0;
        // readValue restores a boxed Double, so a null amount written with writeValue comes back
        // as null.
        OrderValueAmountTo = (Double) in.readValue(Double.class.getClassLoader());
        OrderValueAmountCharge = (Double) in.readValue(Double.class.getClassLoader());
        // A fresh list is needed because readList appends into the list it is given.
        ShippingMethods = new ArrayList<>();
        in.readList(ShippingMethods, ShippingMethod.class.getClassLoader());
    }

    /**
     * Field-by-field copy. Strings and boxed amounts are immutable, but ShippingMethods is the
     * same list object, so adding to or removing from the copy's list also changes the original's.
     */
    public static AddressItem copy(AddressItem item) {
        AddressItem newItem = new AddressItem();
        newItem.ShipToCode = item.ShipToCode;
        newItem.ShipToName = item.ShipToName;
        newItem.Address = item.Address;
        newItem.City = item.City;
        newItem.State = item.State;
        newItem.PostalCode = item.PostalCode;
        newItem.Country = item.Country;
        newItem.Telephone = item.Telephone;
        newItem.Email = item.Email;
        newItem.AddressType = item.AddressType;
        newItem.itemType = item.itemType;
        newItem.SpecialDeliveryNotes = item.SpecialDeliveryNotes;
        newItem.IsDefault = item.IsDefault;
        newItem.AuthorityTLWoS = item.AuthorityTLWoS;
        newItem.RequiredPO = item.RequiredPO;
        newItem.IsOneOff = item.IsOneOff;
        newItem.IsMetroADL = item.IsMetroADL;
        newItem.IsShowOptions = item.IsShowOptions;
        newItem.OrderValueAmountTo = item.OrderValueAmountTo;
        newItem.OrderValueAmountCharge = item.OrderValueAmountCharge;
        newItem.ShippingMethods = item.ShippingMethods;
        return newItem;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild items from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel in) {
            return new AddressItem(in);
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares every field. Objects.equals makes two null strings or amounts count as equal, and
     * ShippingMethods is compared by List.equals, element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressItem item = (AddressItem) o;
        return itemType == item.itemType &&
                IsDefault == item.IsDefault &&
                AuthorityTLWoS == item.AuthorityTLWoS &&
                RequiredPO == item.RequiredPO &&
                IsOneOff == item.IsOneOff &&
                IsMetroADL == item.IsMetroADL &&
                IsShowOptions == item.IsShowOptions &&
                Objects.equals(ShipToCode, item.ShipToCode) &&
                Objects.equals(ShipToName, item.ShipToName) &&
                Objects.equals(Address, item.Address) &&
                Objects.equals(City, item.City) &&
                Objects.equals(State, item.State) &&
                Objects.equals(PostalCode, item.PostalCode) &&
                Objects.equals(Country, item.Country) &&
                Objects.equals(Telephone, item.Telephone) &&
                Objects.equals(Email, item.Email) &&
                Objects.equals(AddressType, item.AddressType) &&
                Objects.equals(SpecialDeliveryNotes, item.SpecialDeliveryNotes) &&
                Objects.equals(OrderValueAmountTo, item.OrderValueAmountTo) &&
                Objects.equals(OrderValueAmountCharge, item.OrderValueAmountCharge) &&
                Objects.equals(ShippingMethods, item.ShippingMethods);
    }

    /**
     * Hashes the same fields that equals compares, so equal items give equal hashes. Changing a
     * field after using the item as a HashSet element or HashMap key makes it unreachable by
     * lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ShipToCode,
                ShipToName,
                Address,
                City,
                State,
                PostalCode,
                Country,
                Telephone,
                Email,
                AddressType,
                itemType,
                SpecialDeliveryNotes,
                IsDefault,
                AuthorityTLWoS,
                RequiredPO,
                IsOneOff,
                IsMetroADL,
                IsShowOptions,
                OrderValueAmountTo,
                OrderValueAmountCharge,
                ShippingMethods);
    }

    /**
     * Fills an existing instance with the same read sequence as the Parcel constructor. It
     * replaces ShippingMethods with a new list rather than reusing the old one.
     */
    public void readFromParcel(Parcel in) {
        ShipToCode = in.readString();
        ShipToName = in.readString();
        Address = in.readString();
        City = in.readString();
        State = in.readString();
        PostalCode = in.readString();
        Country = in.readString();
        Telephone = in.readString();
        Email = in.readString();
        AddressType = in.readString();
        itemType = in.readInt();
        SpecialDeliveryNotes = in.readString();
        IsDefault = in.readByte() != 0;
        AuthorityTLWoS = in.readByte() != 0;
        RequiredPO = in.readByte() != 0;
        IsOneOff = in.readByte() != 0;
        IsMetroADL = in.readByte() != 0;
        IsShowOptions = in.readByte() != 0;
        OrderValueAmountTo = (Double) in.readValue(Double.class.getClassLoader());
        OrderValueAmountCharge = (Double) in.readValue(Double.class.getClassLoader());
        ShippingMethods = new ArrayList<ShippingMethod>();
        in.readList(ShippingMethods, ShippingMethod.class.getClassLoader());
    }

    /**
     * Writes fields in the order both readers expect; reordering here without changing them breaks
     * every read after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ShipToCode);
        dest.writeString(ShipToName);
        dest.writeString(Address);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(PostalCode);
        dest.writeString(Country);
        dest.writeString(Telephone);
        dest.writeString(Email);
        dest.writeString(AddressType);
        dest.writeInt(itemType);
        dest.writeString(SpecialDeliveryNotes);
        dest.writeByte((byte) (IsDefault ? 1 : 0));
        dest.writeByte((byte) (AuthorityTLWoS ? 1 : 0));
        dest.writeByte((byte) (RequiredPO ? 1 : 0));
        dest.writeByte((byte) (IsOneOff ? 1 : 0));
        dest.writeByte((byte) (IsMetroADL ? 1 : 0));
        dest.writeByte((byte) (IsShowOptions ? 1 : 0));
        // Uses writeValue rather than writeDouble so that a null amount can be written and
        // restored.
        dest.writeValue(OrderValueAmountTo);
        dest.writeValue(OrderValueAmountCharge);
        dest.writeList(ShippingMethods);
    }
}
