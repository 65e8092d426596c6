/*
 * Carries the product page's navigation arguments. toBundle and fromBundle write and read the same
 * four keys, so a key changed in one must change in the other.
 */
package productdetails2

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the product page: the product to load, where it was opened from, and whether as a reward. */
data class ProductDetailsFragmentArgs(
    val productId: String? = null,
    val source: String? = null,
    val sourceDetail: String? = null,
    val isReward: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("productId", productId)
        putString("source", source)
        putString("sourceDetail", sourceDetail)
        putBoolean("isReward", isReward)
    }

    companion object {
        /**
         * A missing string key reads back as null and a missing isReward as false, which match the
         * constructor defaults.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs = ProductDetailsFragmentArgs(
            bundle.getString("productId"),
            bundle.getString("source"),
            bundle.getString("sourceDetail"),
            bundle.getBoolean("isReward"),
        )
    }
}
