/*
 * Holds a card the user typed in and exposes it through Card with its full number and isSaved
 * false. It is Parcelable so it can be passed between Android components.
 */
package payment

import android.os.Parcel
import android.os.Parcelable

data class NewCreditCard(
    val cardNumber: String,
    val cardSecurityCode: String,
    val cardType: String,
    val expiryYear: String,
    val expiryMonth: String,
    val shouldSave: Boolean
) : Card, Parcelable {
    override val displayNumber: String get() = cardNumber
    override val type: String get() = cardType
    override val isSaved: Boolean get() = false

    override fun describeContents(): Int  = 0

    /**
     * The write order must match the read order in createFromParcel. shouldSave is written as an
     * int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest . writeString (cardNumber);
        dest . writeString (cardSecurityCode);
        dest . writeString (cardType);
        dest . writeString (expiryYear);
        dest . writeString (expiryMonth);
        dest . writeInt (if (shouldSave)1 else 0);
    }

    companion object CREATOR : Parcelable.Creator<NewCreditCard> {
        override fun createFromParcel(parcel: Parcel): NewCreditCard {
            // Reads fields in write order; the !! makes the read throw if any string came back
            // null.
            return NewCreditCard(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<NewCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
