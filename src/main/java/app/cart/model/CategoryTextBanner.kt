package app.cart.model

/** A text row shown above a category's products. */
data class CategoryTextBanner(val text: String) : ListRow
