package app.catalog

/** Lowest and highest price across a product's matrix (size/colour) variants. */
data class MatrixPrice(
    val minPrice: Double,
    val maxPrice: Double,
)
