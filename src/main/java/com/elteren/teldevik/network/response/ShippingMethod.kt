/*
 * Models one shipping option from a network response, read by Jackson and passed between Android
 * components as a Parcelable. Every field is nullable with a null default, unknown JSON keys are
 * ignored, and null fields are left out when written back to JSON. The private Parcel constructor
 * must read values in exactly the order writeToParcel writes them, with a leading presence int
 * before each nullable number and flag. The highlight flag is derived from the freight charge type
 * as each instance is built.
 */
package com.elteren.teldevik.network.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ShippingMethod(
        @JsonProperty("ShippingMethodGroup")
        val shippingMethodGroup: String? = null,

        @JsonProperty("ShippingMethodCode")
        val shippingMethodCode: String? = null,

        @JsonProperty("ShippingMethodDescription")
        val shippingMethodDescription: String? = null,

        @JsonProperty("ExtDescription")
        val extDescription: String? = null,

        @JsonProperty("Message")
        val message: String? = null,

        @JsonProperty("OrderValueAmountTo")
        val orderValueAmountTo: Double? = null,

        @JsonProperty("OrderValueAmountCharge")
        val orderValueAmountCharge: Double? = null,

        @JsonProperty("OrderValueAmountDisplay")
        val orderValueAmountDisplay: Double? = null,

        @JsonProperty("StartTime")
        val startTime: String? = null,

        @JsonProperty("EndTime")
        val endTime: String? = null,

        @JsonProperty("IsDefault")
        val isDefault: Boolean? = null,

        @JsonProperty("IsPickUp")
        val isPickUp: Boolean? = null,

        @JsonProperty("ETATime")
        val etaTime: String? = null,

        @JsonProperty("FreightChargeType")
        val freightChargeType: String? = null
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so it stays out of equals, hashCode, copy
     * and the parcel, and is recomputed after unparcelling. It is a case-insensitive prefix match:
     * "order value tiered" gives true, while "Flat" or a null type gives false.
     */
    val isShippingFeeHighlighted: Boolean =
            freightChargeType?.startsWith(ORDER_VALUE, ignoreCase = true) ?: false

    /**
     * Reads values by position: a presence int of 0 means null, otherwise the value follows. For
     * the two flags, any nonzero second int means true.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString())

    /**
     * Writing any field out of order, or dropping one, shifts every later read in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shippingMethodGroup)
        parcel.writeString(shippingMethodCode)
        parcel.writeString(shippingMethodDescription)
        parcel.writeString(extDescription)
        parcel.writeString(message)
        // A null value writes only 0, while 12.5 writes 1 and then 12.5.
        if (orderValueAmountTo == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(orderValueAmountTo)
        }
        if (orderValueAmountCharge == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(orderValueAmountCharge)
        }
        if (orderValueAmountDisplay == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(orderValueAmountDisplay)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        // False writes 1 and then 0, which keeps it distinct from null, which writes a single 0.
        if (isDefault == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        if (isPickUp == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPickUp) 1 else 0)
        }
        parcel.writeString(etaTime)
        parcel.writeString(freightChargeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethod> = object : Parcelable.Creator<ShippingMethod> {
            override fun createFromParcel(parcel: Parcel) = ShippingMethod(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ShippingMethod?>(size)
        }
        /**
         * isShippingFeeHighlighted checks for this as a prefix, ignoring case.
         */
        const val ORDER_VALUE = "Order Value"
    }
}
