/*
 * Models one selectable item inside a kit group, filled from JSON by Jackson and carried across
 * Android components as a Parcel. writeToParcel and CREATOR.createFromParcel use the same fixed
 * field order. KitGroup calls both of them directly for each item in its list, so any field change
 * must update both methods in step.
 */
package com.elteren.teldevik.network.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isSelected is the only var, so selection can change after parsing; it is also written to the
 * parcel, so it survives the trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class KitItem(
    @JsonProperty("groupCode")
    val groupCode: String,
    @JsonProperty("itemCode")
    val itemCode: String,
    @JsonProperty("itemDescription")
    val itemDescription: String,
    @JsonProperty("quantity")
    val quantity: Int,
    @JsonProperty("totalRate")
    val totalRate: Double,
    @JsonProperty("isDefault")
    val isDefault: Boolean,
    @JsonProperty("freeStock")
    val freeStock: Int,
    @JsonProperty("isSelected")
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            this.writeString(groupCode)
            this.writeString(itemCode)
            this.writeString(itemDescription)
            this.writeInt(quantity)
            this.writeDouble(totalRate)
            // Booleans are written as the ints 1 or 0, and the reader treats any nonzero int as
            // true.
            this.writeInt(if(isDefault) 1 else 0)
            this.writeInt(freeStock)
            this.writeInt(if(isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitItem> = object : Parcelable.Creator<KitItem> {
            override fun createFromParcel(parcel: Parcel): KitItem {
                parcel.run {
                    // Each !! throws if a string slot reads back null.
                    return KitItem(
                        groupCode = readString()!!,
                        itemCode = readString()!!,
                        itemDescription = readString()!!,
                        quantity = readInt(),
                        totalRate = readDouble(),
                        isDefault = readInt() != 0,
                        freeStock = readInt(),
                        isSelected = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<KitItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
