/*
 * Immutable screen state whose every field defaults to null or false; EMPTY is that all-default
 * instance.
 */
package app.torrevan

import app.feed.Offer
import app.feed.StockRequest

data class MarkAsCompleteUiState(
    val stockRequest: StockRequest? = null,
    val isLoading: Boolean = false,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val event: MarkAsCompleteUiEvent? = null,
    val offers: List<Offer>? = null,
    val helpfulOfferIds: List<String>? = null
) {
    companion object {
        val EMPTY = MarkAsCompleteUiState()
    }
}
