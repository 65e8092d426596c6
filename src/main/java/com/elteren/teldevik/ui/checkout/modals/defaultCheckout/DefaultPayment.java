/*
 * Default payment term record that Jackson can fill from JSON and Android can pass in a Parcel.
 * writeToParcel writes the three strings in the order code, description, type, and the Parcel
 * constructor reads them back in that same order. Changing the order on one side only would swap
 * the values between fields.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DefaultPayment implements Parcelable {
    public String PaymentTermCode;
    public String PaymentTermDescription;
    public String PaymentType;

    public DefaultPayment(String paymentTermCode, String paymentTermDescription, String paymentType) {
        PaymentTermCode = paymentTermCode;
        PaymentTermDescription = paymentTermDescription;
        PaymentType = paymentType;
    }

    /**
     * No-argument constructor that Jackson uses to create the object before setting its public
     * fields.
     */
    public DefaultPayment() {
    }


    //PARCEABLE
    protected DefaultPayment(Parcel in) {
        PaymentTermCode = in.readString();
        PaymentTermDescription = in.readString();
        PaymentType = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DefaultPayment> CREATOR = new Creator<DefaultPayment>() {
        @Override
        public DefaultPayment createFromParcel(Parcel in) {
            return new DefaultPayment(in);
        }

        @Override
        public DefaultPayment[] newArray(int size) {
            return new DefaultPayment[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PaymentTermCode);
        dest.writeString(PaymentTermDescription);
        dest.writeString(PaymentType);
    }
}
