/*
 * Carries one product image's URLs and a video flag, made Parcelable by writing fields in a fixed
 * order that CREATOR reads back identically.
 */
package com.elteren.teldevik.feature.product.model

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(
    val isVideo: Boolean = false,
    val iconURL: String? = null,
    val mediumURL: String? = null,
    val largeURL: String? = null,
    val videoURL: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is sent as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeString(iconURL)
        parcel.writeString(mediumURL)
        parcel.writeString(largeURL)
        parcel.writeString(videoURL)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductImage> {
        /**
         * Reads must follow writeToParcel's order, or URLs land in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): ProductImage =
            ProductImage(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ProductImage?> =
            arrayOfNulls(size)
    }
}
