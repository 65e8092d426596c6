/*
 * Holds the immutable stock-request screen state, which the view model replaces only through copy
 * and which never has both error fields set.
 */
package selririo

import app.feed.Offer
import app.feed.StockRequest

public data class SelriRioUiState(
    val offers: List<Offer>? = null,
    val isLoading: Boolean = false,
    val toastMessage: String? = null,
    val defaultErrorMessageRes: kotlin.Int? = null,
    val requestItemName: String? = null,
    val requestItemDescription: String? = null,
    val requestQuantity: kotlin.Int? = null,
    val stockRequest: StockRequest? = null,
) {
    companion object {
        /**
         * Starts with no offers, no loading and no errors.
         */
        val EMPTY: SelriRioUiState = SelriRioUiState()
    }
}
