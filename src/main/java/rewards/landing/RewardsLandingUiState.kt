/*
 * Holds the immutable state of the rewards landing screen; the view model swaps in changed copies,
 * and Default, with every list and URL null and every flag false, is the starting value.
 */
package rewards.landing

import app.models.RewardItem as RewardClaimItem

data class RewardsLandingUiState(
    val isLoading: Boolean = false,
    val myOffers: List<RewardClaimItem>? = null,
    val rewardsInfoUrl: String? = null,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val isRefreshing: Boolean = false,
    val myRewards: List<RewardClaimItem>? = null,
    val rewardsTermsUrl: String? = null,
    val isMyRewardsVisible: Boolean = false,
    val scrollToMyRewards: Boolean = false,
    val showMyOffersNewBadge: Boolean = false,
    val showMyRewardsNewBadge: Boolean = false,
    val isMyOffersVisible: Boolean = false
) {
    companion object {
        val Default = RewardsLandingUiState()
    }
}
