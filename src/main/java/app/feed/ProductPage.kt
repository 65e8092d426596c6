/*
 * Holds one page of stock product results and whether no further pages follow.
 */
package app.feed

import app.ixnoria.StockProduct

data class ProductPage(
    val isLastPage: Boolean,
    val results: List<StockProduct>
)
