/*
 * Pairs paging info with a product list, both null when absent.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchProductsData(
    val pager: Pager? = null,
    val products: List<Product>? = null
)
