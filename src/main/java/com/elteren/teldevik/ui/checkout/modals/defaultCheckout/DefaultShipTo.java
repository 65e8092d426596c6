/*
 * Default ship-to address that Jackson maps from JSON and Android can send through a Parcel.
 * writeToParcel writes the ten strings from ShipToCode through SpecialDeliveryNotes, and the
 * Parcel constructor reads them back in exactly that order. If a field is added, removed or moved
 * on one side only, every later value lands in the wrong field.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DefaultShipTo implements Parcelable {

    public String ShipToCode;
    public String ShipToName;
    public String Address;
    public String City;
    public String State;
    public String PostalCode;
    public String Country;
    public String Telephone;
    public String AddressType;
    public String SpecialDeliveryNotes;

    //PARCEABLE-----------------------------------------------------------------------------------------------------------

    protected DefaultShipTo(Parcel in) {
        ShipToCode = in.readString();
        ShipToName = in.readString();
        Address = in.readString();
        City = in.readString();
        State = in.readString();
        PostalCode = in.readString();
        Country = in.readString();
        Telephone = in.readString();
        AddressType = in.readString();
        SpecialDeliveryNotes = in.readString();
    }

    /**
     * Empty constructor for Jackson, which sets the public fields after creating the object;
     * without it, only the Parcel constructor would exist.
     */
    public DefaultShipTo() {
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel hands off to
     * the Parcel constructor.
     */
    public static final Creator<DefaultShipTo> CREATOR = new Creator<DefaultShipTo>() {
        @Override
        public DefaultShipTo createFromParcel(Parcel in) {
            return new DefaultShipTo(in);
        }

        @Override
        public DefaultShipTo[] newArray(int size) {
            return new DefaultShipTo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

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
        dest.writeString(AddressType);
        dest.writeString(SpecialDeliveryNotes);
    }
}
