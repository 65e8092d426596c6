/*
 * Groups a Pager with a list of Product records; both stay null when their keys are absent.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchProductsData(
    val pager: Pager? = null,
    val products: List<Product>? = null
)
