/*
 * Models a group of kit items that is read from JSON and passed between Android components as a
 * Parcel. writeToParcel writes groupCode, sortOrder, an item count and then each KitItem in order.
 * CREATOR reads them back in that same order, so the two must change together. Groups sort by
 * ascending sortOrder.
 */
package com.elteren.teldevik.network.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class KitGroup(
    @JsonProperty("groupCode")
    val groupCode: String,
    @JsonProperty("sortOrder")
    val sortOrder: Int,
    @JsonProperty("kitItems")
    val kitItems: List<KitItem>
) : Parcelable, Comparable<KitGroup> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupCode)
        dest.writeInt(sortOrder)
        dest.run {
            // The count prefix tells createFromParcel how many KitItem records follow.
            this.writeInt(kitItems.size)
            kitItems.forEach { item ->
                item.writeToParcel(this, flags)
            }
        }
    }

    /**
     * For example, sortOrder 2 against 5 returns -1, so the group with 2 comes first; equal values
     * return 0.
     */
    override fun compareTo(other: KitGroup): Int {
        return if (this.sortOrder > other.sortOrder) 1
        else if (other.sortOrder > this.sortOrder) -1
        else 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitGroup> = object : Parcelable.Creator<KitGroup> {
            override fun createFromParcel(parcel: Parcel): KitGroup {
                return parcel.run {
                    val groupCode: String? = readString()
                    val sortOrder = readInt()
                    val itemCount = readInt()
                    val list = ArrayList<KitItem>(itemCount)
                    for(i in 0 until itemCount) {
                        list.add(
                            KitItem.CREATOR.createFromParcel(this)
                        )
                    }
                    // A null groupCode read back from the parcel throws here because of !!.
                    KitGroup(groupCode!!, sortOrder, list)
                }
            }

            override fun newArray(size: Int): Array<KitGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
