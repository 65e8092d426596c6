package com.elteren.teldevik.ui.search.products_list

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the cart count, marks the list for refresh when the count changed
 * and passes the new count on to the [ProductsListViewModel].
 */
internal class CartCountCollector(
    private val viewModel: ProductsListViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onCountChanged(value)
    }

    private suspend fun onCountChanged(count: Int) {
        // The refresh flag is decided against the count still held in state, so this update must
        // run before setCartCount replaces it.
        viewModel.submitStateUpdate { state -> state.withCartCount(count) }
        viewModel.setCartCount(count)
    }

    private fun ProductsListState.withCartCount(count: Int): ProductsListState {
        return if (cartCount != count) {
            copy(isRefreshRequired = true)
        } else {
            copy()
        }
    }
}
