/*
 * Immutable screen state for a paged product search: results (null until a search succeeds),
 * paging position, a loading flag, and error details for the error screen or a toast.
 */
package app.searchproduct

import app.ixnoria.StockProduct

data class SearchProductsUiState(
    val searchResults: List<StockProduct>? = null,
    val currentPage: Int = 1,
    val maxPage: Int = 10,
    val allItemsFetched: Boolean = false,
    val isLoading: Boolean = false,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val toastMessage: String? = null,
) { companion object { val EMPTY = SearchProductsUiState() } }
