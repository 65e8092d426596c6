/*
 * Holds one component of a bundled invoice item, read from JSON by Jackson with unknown keys
 * ignored, and carried inside the Parcel of its parent InvoiceItem. InvoiceItem calls its
 * writeToParcel once per component, and it writes into the parent's Parcel with no length marker
 * of its own. InvoiceItemBundleComponentCreator must therefore read exactly the same fields in the
 * same order. That leaves the parcel at the next component or at the parent's trailing itemType.
 */
package com.elteren.teldevik.ui.invoice_details

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InvoiceItemBundleComponent(
    @JsonProperty("ItemCode") val itemCode: String,
    @JsonProperty("ItemName") val itemName: String,
    @JsonProperty("IconImgURL") val icon: String,
    @JsonProperty("ItemDescription") val itemDescription: String,
    @JsonProperty("QuantityAllocated") val quantityOrdered: Int,
    @JsonProperty("QuantityShipped") val quantityShipped: Int,
    @JsonProperty("QuantityBackordered") val quantityBackOrdered: Int,
    @JsonProperty("SalesPriceRate") val salesPriceRate: Double,
    @JsonProperty("ExtPriceRate") val extPriceRate: Double,
    @JsonProperty("BundleCode") val bundleCode: String,
    @JsonProperty("Received") val isReceived: Boolean
): Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceItemBundleComponent> = InvoiceItemBundleComponentCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemCode)
        dest.writeString(itemName)
        dest.writeString(icon)
        dest.writeString(itemDescription)
        dest.writeInt(quantityOrdered)
        dest.writeInt(quantityShipped)
        dest.writeInt(quantityBackOrdered)
        dest.writeDouble(salesPriceRate)
        dest.writeDouble(extPriceRate)
        // bundleCode sits between the prices and the received flag, so the creator reads a string
        // there before the final int.
        dest.writeString(bundleCode)
        // Stored as 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (isReceived) 1 else 0)
    }

    class InvoiceItemBundleComponentCreator: Parcelable.Creator<InvoiceItemBundleComponent> {

        override fun createFromParcel(parcel: Parcel): InvoiceItemBundleComponent {
            // Each !! throws if a stored string reads back as null.
            return InvoiceItemBundleComponent(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readDouble(),
                parcel.readString()!!, parcel.readInt() != 0
            )
        }

        /**
         * Gives a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<InvoiceItemBundleComponent?> {
            return arrayOfNulls(size)
        }
    }
}
