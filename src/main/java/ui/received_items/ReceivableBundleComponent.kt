/*
 * Parcelable record of one item inside a bundle, with shipped and back-ordered counts, a received
 * flag and its bundle code.
 */
package ui.received_items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceivableBundleComponent(
    val itemCode: String,
    val itemName: String,
    val itemDescription: String,
    val quantityShipped: Int,
    val quantityBackOrdered: Int,
    val icon: String,
    val isReceived: Boolean,
    val bundleCode: String
) : Parcelable
