package productdetails2

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the product page: the product to load and where it was opened from. */
data class ProductDetailsFragmentArgs(
    val productId: String? = null,
    val source: String? = null,
    val sourceDetail: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("productId", productId)
        putString("source", source)
        putString("sourceDetail", sourceDetail)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs = ProductDetailsFragmentArgs(
            bundle.getString("productId"),
            bundle.getString("source"),
            bundle.getString("sourceDetail"),
        )
    }
}
