/*
 * Describes one item of a kit group with its quantity, rate and free stock; @Parcelize generates
 * the Parcelable code, and isSelected is the only mutable field.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KitItem(
    val groupCode: String,
    val itemCode: String,
    val itemDescription: String,
    val quantity: Int,
    val totalRate: Double,
    val isDefault: Boolean,
    val freeStock: Int,
    var isSelected: Boolean
) : Parcelable
