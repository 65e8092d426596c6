/*
 * Pairs an optional offer with an optional reward for one loyalty banner.
 */
package app.loyalty3

data class LoyaltyBannerInfo(
    val offerInfo: LoyaltyOfferInfo?,
    val rewardInfo: LoyaltyRewardInfo?,
)
