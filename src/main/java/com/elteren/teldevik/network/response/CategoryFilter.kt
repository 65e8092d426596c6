/*
 * Carries a category code and description read from the JSON keys CategoryCode and
 * CategoryDescription, and lets Android pass it between components as a Parcelable by writing both
 * strings and reading them back in the same order.
 */
package com.elteren.teldevik.network.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CategoryFilter(
        @JsonProperty("CategoryCode") val categoryCode: String,
        @JsonProperty("CategoryDescription") val categoryDescription: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: code first, then description.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryCode)
        parcel.writeString(categoryDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryFilter> {
        override fun createFromParcel(parcel: Parcel): CategoryFilter {
            // Both reads are asserted non-null, so a parcel holding a null string here throws a
            // NullPointerException.
            return CategoryFilter(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryFilter?> {
            return arrayOfNulls(size)
        }
    }
}
