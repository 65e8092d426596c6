package catalog

/** A product of the catalogue list; the featured ones are the home screen's top products. */
data class Product(
    val itemCode: String,
    val itemName: String?,
    val imageUrl: String?,
    val isFeatured: Boolean,
)
