/*
 * Holds one invoice line read from JSON by Jackson, which skips unknown keys, and lets it travel
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * InvoiceItemCreator reads them back in that same order, so the two must change together. Bundle
 * components are written as a count followed by each component's own parcel form. They are read
 * back through InvoiceItemBundleComponent.CREATOR.
 */
package com.elteren.teldevik.ui.invoice_details

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InvoiceItem(
    @JsonProperty("ItemCode") val itemCode: String,
    @JsonProperty("ItemName") val  itemName: String,
    @JsonProperty("IconImgURL") val icon: String,
    @JsonProperty("ItemDescription") val itemDescription: String,
    @JsonProperty("QuantityAllocated") val quantityOrdered: Int,
    @JsonProperty("QuantityShipped") val quantityShipped: Int,
    @JsonProperty("QuantityBackordered") val quantityBackOrdered: Int,
    @JsonProperty("SalesPriceRate") val salesPriceRate: Double,
    @JsonProperty("ExtPriceRate") val extPriceRate: Double,
    @JsonProperty("Received") val isReceived: Boolean,
    @JsonProperty("BundleComponents") val bundleComponents: List<InvoiceItemBundleComponent>,
    @JsonProperty("ItemType") val itemType: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceItem> = InvoiceItemCreator()
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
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
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isReceived) 1 else 0)
        // The count goes first so the reader knows how many components follow, and an empty list
        // writes just 0.
        dest.writeInt(bundleComponents.size)
        for(component in bundleComponents){
            component.writeToParcel(dest, flags)
        }
        // itemType comes after the components, so the reader can only reach it once the component
        // loop has finished.
        dest.writeString(itemType)
    }

    class InvoiceItemCreator: Parcelable.Creator<InvoiceItem> {
        override fun createFromParcel(parcel: Parcel): InvoiceItem {
            // Reads follow the write order exactly, and each !! throws if a string comes back null
            // instead of building an item with a null field.
            return  InvoiceItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readDouble(),
                parcel.readInt() != 0, ArrayList<InvoiceItemBundleComponent>().apply {
                    repeat(parcel.readInt()){
                        val component = InvoiceItemBundleComponent.CREATOR.createFromParcel(parcel)
                        add(component)
                    }
                }, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InvoiceItem?> {
            return arrayOfNulls(size)
        }
    }
}
