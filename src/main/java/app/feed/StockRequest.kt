/*
 * Carries one stock request's item details, requestor, location, status and the viewer's role, and
 * can be passed between Android components as a Parcelable. writeToParcel writes the seventeen
 * fields in constructor order, and the private Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two lists must change together. equals and hashCode cover
 * every field, including the private address parts. formatAddress joins whichever of suburb and
 * state are present with the postal code.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class StockRequest(
    val requestorName: String,
    val timestamp: String,
    val notes: String?,
    val imgUrl: String?,
    val itemName: String,
    val itemDescription: String,
    val quantity: Int,
    private val suburb: String?,
    private val state: String?,
    private val postalCode: String,
    val status: OrderStatus,
    val offerCount: Int,
    val isRequestor: Boolean,
    val isHelper: Boolean,
    val postId: String,
    val requestorContactCode: String,
    val myOfferId: String?
): Parcelable {
    /**
     * True only when the viewer is neither requestor nor helper; being either one counts as
     * involved.
     */
    fun getIsUninvolved() = !isRequestor && !isHelper

    /**
     * Picks the layout by which parts are blank (null, empty or whitespace only); for example,
     * suburb "Carlton", blank state and postal code "3053" give "Carlton, 3053".
     */
    fun formatAddress() = when {
        // With both parts missing, only the postal code is returned, so no stray comma or space
        // appears.
        suburb.isNullOrBlank() && state.isNullOrBlank() -> postalCode
        suburb.isNullOrBlank() -> "$state $postalCode"
        state.isNullOrBlank() -> "$suburb, $postalCode"
        else -> "$suburb, $state $postalCode"
    }

    /**
     * Must read values in exactly the order writeToParcel writes them. Each !! throws if a
     * non-null field comes back null, and valueOf throws IllegalArgumentException if the stored
     * status name matches no OrderStatus constant.
     */
    private constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        OrderStatus.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    companion object {

        // @JvmField exposes CREATOR as a static field, which is how Android finds the creator of a
        // Parcelable class.
        @JvmField
        val CREATOR = object: Parcelable.Creator<StockRequest>{
            override fun createFromParcel(parcel: Parcel) = StockRequest(parcel)

            override fun newArray(size: Int): Array<StockRequest?> = arrayOfNulls(size)
        }
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestorName)
        dest.writeString(timestamp)
        dest.writeString(notes)
        dest.writeString(imgUrl)
        dest.writeString(itemName)
        dest.writeString(itemDescription)
        dest.writeInt(quantity)
        dest.writeString(suburb)
        dest.writeString(state)
        dest.writeString(postalCode)
        // The enum is stored by name rather than ordinal, so reordering OrderStatus constants does
        // not change what is read back.
        dest.writeString(status.name)
        dest.writeInt(offerCount)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if(isRequestor) 1 else 0)
        dest.writeInt(if(isHelper) 1 else 0)
        dest.writeString(postId)
        dest.writeString(requestorContactCode)
        dest.writeString(myOfferId)
    }

    /**
     * Compares all seventeen fields in turn and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StockRequest) return false

        if (requestorName != other.requestorName) return false
        if (timestamp != other.timestamp) return false
        if (notes != other.notes) return false
        if (imgUrl != other.imgUrl) return false
        if (itemName != other.itemName) return false
        if (itemDescription != other.itemDescription) return false
        if (quantity != other.quantity) return false
        if (suburb != other.suburb) return false
        if (state != other.state) return false
        if (postalCode != other.postalCode) return false
        if (status != other.status) return false
        if (offerCount != other.offerCount) return false
        if (isRequestor != other.isRequestor) return false
        if (isHelper != other.isHelper) return false
        if (postId != other.postId) return false
        if (requestorContactCode != other.requestorContactCode) return false
        if (myOfferId != other.myOfferId) return false

        return true
    }

    /**
     * Folds each field in with a multiplier of 31, and a null nullable field contributes 0, so
     * objects that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = requestorName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + itemName.hashCode()
        result = 31 * result + itemDescription.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (suburb?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + offerCount.hashCode()
        result = 31 * result + isRequestor.hashCode()
        result = 31 * result + isHelper.hashCode()
        result = 31 * result + postId.hashCode()
        result = 31 * result + requestorContactCode.hashCode()
        result = 31 * result + (myOfferId?.hashCode() ?: 0)
        return result
    }

    /**
     * The output includes the private address parts and the contact code.
     */
    override fun toString(): String {
        return "StockRequest(requestorName=$requestorName, timestamp=$timestamp, notes=$notes, imgUrl=$imgUrl, itemName=$itemName, itemDescription=$itemDescription, quantity=$quantity, suburb=$suburb, state=$state, postalCode=$postalCode, status=$status, offerCount=$offerCount, isRequestor=$isRequestor, isHelper=$isHelper, postId=$postId, requestorContactCode=$requestorContactCode, myOfferId=$myOfferId)"
    }
}
