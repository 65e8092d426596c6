/*
 * Holds one product image's URLs at five sizes, plus its imageIndex.
 */
package app.catalog

data class ProductImage(
    val iconImgUrl: String,
    val imageIndex: Int,
    val largeImgUrl: String,
    val mediumImgUrl: String,
    val microImgUrl: String,
    val miniImgUrl: String
)
