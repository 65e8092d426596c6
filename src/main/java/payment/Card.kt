package payment

import android.os.Parcelable

/**
 * A payment card as checkout, invoice payment and the cards screen pass it around: either a
 * saved card ([SavedCreditCard]) or one just entered ([NewCreditCard]).
 */
interface Card : Parcelable {
    /** The number as shown: masked for a saved card, in full for a new one. */
    val displayNumber: String

    /** The brand name, e.g. "VISA". */
    val type: String

    val isSaved: Boolean
}
