/*
 * Parcelable record of one receivable line item, with its type, shipped and back-ordered counts, a
 * received flag and any bundle components.
 */
package ui.received_items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceivableItem(
    val itemCode: String,
    val itemName: String,
    val itemDescription: String,
    val itemType: String,
    val quantityShipped: Int,
    val quantityBackOrdered: Int,
    val icon: String,
    val bundleComponents: List<ReceivableBundleComponent>,
    val isReceived: Boolean
) : Parcelable
