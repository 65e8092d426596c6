/*
 * Loads products for one price level, keeps the featured ones, shuffles them and stores at most
 * ten as the home screen's top products. Any result other than Success leaves the current top
 * products unchanged.
 */
package com.elteren.teldevik.ui.home

import catalog.Product
import app.result2.Result2

internal class TopProductsLoader(
        private val model: HomeViewModel,
        private val priceLevel: String
) {

    suspend fun run() {

        val result =
                model.productRepository.getProducts(
                        true,
                        "3.59.1",
                        priceLevel
                )

        if (result is Result2.Success) {

            val products =
                    result
                            .data
                            ?.filter { it.isFeatured }
                            ?.shuffled()
                            ?.take(10)
                            ?: emptyList()

            model.updateState {
                withTopProducts(products)
            }
        }
    }

    private fun HomeState.withTopProducts(products: List<Product>): HomeState {
        return copy(topProducts = products)
    }
}
