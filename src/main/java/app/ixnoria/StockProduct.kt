package app.ixnoria

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product a stock request is posted for, as picked in the product search and handed to the
 * create-post screen under "selectedProduct".
 */
@Parcelize
data class StockProduct(
    val id: String,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
) : Parcelable
