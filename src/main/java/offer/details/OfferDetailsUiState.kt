/*
 * Immutable screen state for the offer details view, where default() returns one shared instance
 * whose fields all take their declared defaults.
 */
package offer.details

import app.models.RewardItem

data class OfferDetailsUiState(
    val isLoading: Boolean = false,
    val myOffer: RewardItem? = null,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val isRefreshing: Boolean = false,
    val rewardId: Int? = null
){
    companion object{
        private val DEFAULT: OfferDetailsUiState = OfferDetailsUiState()
        fun default(): OfferDetailsUiState {
            return DEFAULT
        }
    }
}
