/*
 * Holds a card already stored for the user and exposes its masked number with isSaved true. It is
 * Parcelable for passing between Android components.
 */
package payment

import android.os.Parcel
import android.os.Parcelable

data class SavedCreditCard(
    val cardCode: String,
    val maskedCardNumber: String,
    val isExpired: Boolean,
    val cardType: String
) : Card, Parcelable {
    override val displayNumber: String get() = maskedCardNumber
    override val type: String get() = cardType
    override val isSaved: Boolean get() = true

    override fun describeContents(): Int = 0

    /**
     * isExpired is written as an int between two strings, so createFromParcel must read string,
     * string, int, string in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest . writeString (cardCode);
        dest . writeString (maskedCardNumber);
        dest.writeInt (if(isExpired)1 else 0);
        dest . writeString (cardType);
    }

    companion object CREATOR : Parcelable.Creator<SavedCreditCard> {
        override fun createFromParcel(parcel: Parcel): SavedCreditCard {
            return SavedCreditCard(parcel.readString()!!, parcel.readString()!!,
                parcel.readInt()!=0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SavedCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
