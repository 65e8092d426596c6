/*
 * Holds one immutable snapshot of the post-detail screen; the view model replaces it through copy,
 * starting from EMPTY.
 */
package app.dranoro

import app.feed.StockRequest

data class DranoRoUiState(
    val postId: String? = null,
    val isLoading: Boolean = false,
    val stockRequest: StockRequest? = null,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val successfulCancelMessage: String? = null,
    val successfulCompletionMessage: String? = null
) {
    companion object {
        val EMPTY = DranoRoUiState()
    }
}
