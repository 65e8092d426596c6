/*
 * Holds one credit-history row that Jackson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same seven
 * values in the same order, because a parcel stores bare values with no names. A null Row,
 * TotalRate or Balance travels as -1 and is turned back into null on reading.
 */
package com.elteren.teldevik.ui.account.credits.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Unknown JSON properties are skipped instead of failing the read, and null fields are left out
 * when this object is written as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreditHistory implements Parcelable {
    public Integer Row;
    public String CreditNo;
    public String SourceInvoiceCode;
    public String RootDocumentCode;
    public String DateCreated;
    public Double TotalRate;
    public Double Balance;
    /**
     * Not written to the parcel, so a copy rebuilt from one always starts false.
     */
    public boolean arrowVis = false;

    public CreditHistory() {
    }

    protected CreditHistory(Parcel in) {
        // -1 marks a null number, as written by writeToParcel
        Row = in.readInt();
        if (Row == -1) {
            Row = null;
        }
        // Parcel.readString returns null for a string that was written as null, so these fields
        // need no sentinel.
        CreditNo = in.readString();
        SourceInvoiceCode = in.readString();
        RootDocumentCode = in.readString();
        DateCreated = in.readString();
        TotalRate = in.readDouble();
        if (TotalRate == -1) {
            TotalRate = null;
        }
        Balance = in.readDouble();
        if (Balance == -1) {
            Balance = null;
        }
    }

    public static final Creator<CreditHistory> CREATOR = new Creator<CreditHistory>() {
        @Override
        public CreditHistory createFromParcel(Parcel in) {
            return new CreditHistory(in);
        }

        @Override
        public CreditHistory[] newArray(int size) {
            return new CreditHistory[size];
        }
    };

    /**
     * Returns an instance with every field null except arrowVis, which is false.
     */
    public static CreditHistory dummy() {
        return new CreditHistory();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: Row, the four strings, then TotalRate and Balance.
        if (Row == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(Row);
        }
        if (CreditNo == null) {
            dest.writeString(null);
        } else {
            dest.writeString(CreditNo);
        }
        if (SourceInvoiceCode == null) {
            dest.writeString(null);
        } else {
            dest.writeString(SourceInvoiceCode);
        }
        if (RootDocumentCode == null) {
            dest.writeString(null);
        } else {
            dest.writeString(RootDocumentCode);
        }
        if (DateCreated == null) {
            dest.writeString(null);
        } else {
            dest.writeString(DateCreated);
        }
        if (TotalRate == null) {
            dest.writeDouble(-1);
        } else {
            dest.writeDouble(TotalRate);
        }
        if (Balance == null) {
            dest.writeDouble(-1);
        } else {
            dest.writeDouble(Balance);
        }
    }
}
