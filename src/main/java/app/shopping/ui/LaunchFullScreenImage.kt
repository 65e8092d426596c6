/*
 * ProductEvents case carrying a list of product images and a position.
 */
package app.shopping.ui

import com.teldevik.core.entities.ProductImage

data class LaunchFullScreenImage(
    val position: Int,
    val images: List<ProductImage>,
) : ProductEvents()
