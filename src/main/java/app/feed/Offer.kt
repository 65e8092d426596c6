/*
 * Holds one helper's offer on a post and formats the helper's location; Parcelable lets it be
 * passed in Android bundles.
 */
package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Offer(
    val offerId: String,
    val postId: String,
    val helperName: String,
    val offerQuantity: Int,
    val helpCount: Int,
    val helperSuburb: String?,
    val helperState: String?,
    val helperPostalCode: String
) : Parcelable {

    /**
     * The postal code is always included and blank parts are dropped, e.g. suburb blank, state
     * "NSW", code "2000" gives "NSW 2000", and all three give "Ryde, NSW 2000".
     */
    fun getFormattedAddress(): String = when {
        helperSuburb.isNullOrBlank() && helperState.isNullOrBlank() -> helperPostalCode
        helperSuburb.isNullOrBlank() -> "$helperState $helperPostalCode"
        helperState.isNullOrBlank() -> "$helperSuburb, $helperPostalCode"
        else -> "$helperSuburb, $helperState $helperPostalCode"
    }
}
