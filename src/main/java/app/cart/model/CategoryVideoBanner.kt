package app.cart.model

/** A category's video shown as a banner row above its products; a tap opens [videoUrl]. */
data class CategoryVideoBanner(
    val videoUrl: String,
    val title: String,
    val imageUrl: String
) : ListRow
