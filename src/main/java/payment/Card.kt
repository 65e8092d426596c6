package payment

import android.os.Parcelable

/**
 * A payment card as the payment screens pass it around: a stored card ([SavedCreditCard], known
 * by its code and masked number) or one entered for this payment ([NewCreditCard]). Cards travel
 * between screens as Parcelable intent extras.
 */
interface Card : Parcelable {
    /** The number shown to the user: masked for a stored card, as entered for a new one. */
    val displayNumber: String

    /** The card scheme, e.g. "Visa". */
    val type: String

    /** True for a card stored on the account. */
    val isSaved: Boolean
}
