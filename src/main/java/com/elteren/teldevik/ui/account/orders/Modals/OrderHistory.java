/*
 * Carries one order-history row, filled by Jackson from JSON and passed between Android components
 * as a Parcelable. writeToParcel writes each field in declaration order and the Parcel constructor
 * reads them back in exactly that order. A parcel holds bare values with no names, so adding,
 * removing or reordering a field in one method but not the other shifts every later value. Null
 * numbers are written as sentinels: -1 for integers and NaN for most doubles.
 */
package com.elteren.teldevik.ui.account.orders.Modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Unknown JSON properties are skipped instead of failing the read, and null fields are omitted
 * when this object is written back as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderHistory implements Parcelable {
    /**
     * Numeric fields are boxed so a value absent from the JSON stays null rather than becoming 0.
     */
    public Integer Row;
    public String SalesOrderCode;
    public String SalesOrderDate;
    public Double TotalRate;
    public Double TaxRate;
    public Double CouponDiscountAmount;
    public Double FreightRate;
    public String ShipToName;
    public String ShipToAddress;
    public String ShipToCity;
    public String ShipToState;
    public String ShipToPostalCode;
    public String ShipToCountry;
    public String ShipToPhone;
    public String DeliveryNotes;
    public String Notes;
    public String DownloadEmailSentDate;
    public String ShippingDate;
    public String TransactionState;
    public String PaymentMethod;
    public Integer ElectronicDownloadItemCount;
    public String TrackingNumber;
    public String TrackingStatus;
    public String TrackingLink;
    public String Type;
    public String PONumber;

    /**
     * Not written to the parcel, so an instance rebuilt by CREATOR always starts with this false.
     */
    public boolean arrowVis = false;

    public OrderHistory() {
    }

    protected OrderHistory(Parcel in) {
        // The first int in the parcel is Row; -1 is what writeToParcel writes when Row is null.
        Row = in.readInt();
        if (Row == -1) {
            Row = null;
        }
        SalesOrderCode = in.readString();
        SalesOrderDate = in.readString();
        TotalRate= in.readDouble();
        // isNaN is needed instead of == because NaN never equals itself; NaN is the marker
        // writeToParcel uses for a null total. A TotalRate of -1.0 is an ordinary value under this
        // scheme and comes back as -1.0.
        if (TotalRate.isNaN()) {
            TotalRate = null;
        }
        TaxRate = in.readDouble();
        if (TaxRate.isNaN()) {
            TaxRate = null;
        }
        CouponDiscountAmount = in.readDouble();
        FreightRate = in.readDouble();
        if (FreightRate.isNaN()) {
            FreightRate = null;
        }
        // The shipping strings follow in declaration order; readString gives back null wherever
        // writeString was given null.
        ShipToName = in.readString();
        ShipToAddress = in.readString();
        ShipToCity = in.readString();
        ShipToState = in.readString();
        ShipToPostalCode = in.readString();
        ShipToCountry = in.readString();
        ShipToPhone = in.readString();
        DeliveryNotes = in.readString();
        Notes = in.readString();
        DownloadEmailSentDate = in.readString();
        ShippingDate = in.readString();
        TransactionState = in.readString();
        PaymentMethod = in.readString();
        ElectronicDownloadItemCount = in.readInt();
        TrackingNumber = in.readString();
        TrackingStatus = in.readString();
        TrackingLink = in.readString();
        Type = in.readString();
        PONumber = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(Parcel in) {
            return new OrderHistory(in);
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    };

    /**
     * Returns an instance whose fields are all null except arrowVis, which is false.
     */
    public static final OrderHistory dummy() {
        return new OrderHistory();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Row must stay the first write, since the constructor reads an int before anything else.
        if (Row == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(Row);
        }
        // Both branches pass the same value, because writeString accepts null and readString hands
        // it back as null.
        if (SalesOrderCode == null) {
            dest.writeString(null);
        } else {
            dest.writeString(SalesOrderCode);
        }
        if (SalesOrderDate == null) {
            dest.writeString(null);
        } else {
            dest.writeString(SalesOrderDate);
        }
        // NaN rather than -1 marks a missing total, so any ordinary amount, negative ones
        // included, survives the round trip unchanged.
        if (TotalRate == null) {
            dest.writeDouble(Double.NaN);
        } else {
            dest.writeDouble(TotalRate);
        }
        if (TaxRate == null) {
            dest.writeDouble(Double.NaN);
        } else {
            dest.writeDouble(TaxRate);
        }
        if (CouponDiscountAmount == null) {
            dest.writeDouble(0);
        } else {
            dest.writeDouble(CouponDiscountAmount);
        }
        if (FreightRate == null) {
            dest.writeDouble(Double.NaN);
        } else {
            dest.writeDouble(FreightRate);
        }
        // Each address field is written in the same position the constructor reads it; for example
        // ShipToCity is the third string after FreightRate.
        if (ShipToName == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToName);
        }
        if (ShipToAddress == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToAddress);
        }
        if (ShipToCity == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToCity);
        }
        if (ShipToState == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToState);
        }
        if (ShipToPostalCode == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToPostalCode);
        }
        if (ShipToCountry == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToCountry);
        }
        if (ShipToPhone == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShipToPhone);
        }
        if (DeliveryNotes == null) {
            dest.writeString(null);
        } else {
            dest.writeString(DeliveryNotes);
        }
        if (Notes == null) {
            dest.writeString(null);
        } else {
            dest.writeString(Notes);
        }
        if (DownloadEmailSentDate == null) {
            dest.writeString(null);
        } else {
            dest.writeString(DownloadEmailSentDate);
        }
        if (ShippingDate == null) {
            dest.writeString(null);
        } else {
            dest.writeString(ShippingDate);
        }
        if (TransactionState == null) {
            dest.writeString(null);
        } else {
            dest.writeString(TransactionState);
        }
        if (PaymentMethod == null) {
            dest.writeString(null);
        } else {
            dest.writeString(PaymentMethod);
        }
        // Written as an int in the slot the constructor reads with readInt right after
        // PaymentMethod.
        if (ElectronicDownloadItemCount == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(ElectronicDownloadItemCount);
        }
        if (TrackingNumber == null) {
            dest.writeString(null);
        } else {
            dest.writeString(TrackingNumber);
        }
        if (TrackingStatus == null) {
            dest.writeString(null);
        } else {
            dest.writeString(TrackingStatus);
        }
        if (TrackingLink == null) {
            dest.writeString(null);
        } else {
            dest.writeString(TrackingLink);
        }
        if (Type == null) {
            dest.writeString(null);
        } else {
            dest.writeString(Type);
        }
        // PONumber is the last value written, matching the constructor's final readString.
        if (PONumber == null) {
            dest.writeString(null);
        } else {
            dest.writeString(PONumber);
        }
    }
}
