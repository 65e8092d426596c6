/*
 * Every field is optional, so callers must handle a null result and null item fields.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.Serializable

/** The catalogue's product list (catalog/products); missing keys decode as null. */
@Serializable
data class GetProductsResponse(
    val message: String? = null,
    val recordCount: Int? = null,
    val result: List<ProductData>? = null
) {
    /**
     * isFeatured is nullable, so a missing key is neither true nor false until a caller picks a
     * default.
     */
    @Serializable
    data class ProductData(
        val itemCode: String? = null,
        val itemName: String? = null,
        val iconImgURL: String? = null,
        val isFeatured: Boolean? = null,
    )
}
