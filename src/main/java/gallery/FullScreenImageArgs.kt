/*
 * Navigation arguments of the image viewer. The Builder sets the URL array and an optional start
 * index. toBundle writes both under fixed keys, and fromBundle reads them back, requiring the
 * array and defaulting the index to 0.
 */
package gallery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the full-screen image destination: the image URLs and the one shown first.
 */
data class FullScreenImageArgs(
    val productImages: Array<String>,
    val index: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("productImages", productImages)
        putInt("index", index)
    }

    /**
     * A data class compares arrays by identity, so equals and hashCode are overridden to compare
     * contents.
     */
    override fun equals(other: Any?): Boolean =
        other is FullScreenImageArgs && productImages.contentEquals(other.productImages) && index == other.index

    override fun hashCode(): Int = 31 * productImages.contentHashCode() + index

    class Builder(private val productImages: Array<String>) {
        private var index = 0

        /**
         * No range check is made, so an index past the array is passed on as is.
         */
        fun setStartIndex(index: Int): Builder = apply { this.index = index }

        fun build(): FullScreenImageArgs = FullScreenImageArgs(productImages, index)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenImageArgs {
            // The class loader is set before reading, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = FullScreenImageArgs::class.java.classLoader
            // A missing array throws IllegalArgumentException with this text; the index alone may
            // be absent.
            val images = requireNotNull(bundle.getStringArray("productImages")) {
                "Required argument \"productImages\" is missing and does not have an android:defaultValue"
            }
            return FullScreenImageArgs(images, bundle.getInt("index", 0))
        }
    }
}
