/*
 * Gives one method per FeatureFlag, each asking the aggregator, which returns true only when every
 * provider that selects the flag enables it.
 */
package app.featureflag

class FeatureGate(
    private val aggregator: FeatureFlagAggregator
) {

    fun isCancelOrderEnabled() = aggregator.isEnabled(FeatureFlag.CANCEL_ORDER)

    fun isQuickOrderEnabled() = aggregator.isEnabled(FeatureFlag.QUICK_ORDER)

    fun isListsEnabled() = aggregator.isEnabled(FeatureFlag.LISTS)

    fun isDispatchCountdownEnabled() = aggregator.isEnabled(FeatureFlag.DISPATCH_COUNTDOWN)

    fun isLoyaltyEnabled() = aggregator.isEnabled(FeatureFlag.LOYALTY)

    /**
     * Needs both LOYALTY and MY_OFFERS; with loyalty off, MY_OFFERS is never looked up.
     * isMyRewardsEnabled works the same way.
     */
    fun isMyOffersEnabled() = isLoyaltyEnabled() && aggregator.isEnabled(FeatureFlag.MY_OFFERS)

    fun isMyRewardsEnabled() = isLoyaltyEnabled() && aggregator.isEnabled(FeatureFlag.MY_REWARDS)

    fun isCustomerModeEnabled() = aggregator.isEnabled(FeatureFlag.CUSTOMER_MODE)

    fun isTeldevikShareEnabled() = aggregator.isEnabled(FeatureFlag.TELDEVIK_SHARE)

    /**
     * Badge flags are checked alone, without the loyalty requirement.
     */
    fun isLoyaltyBadgeEnabled() = aggregator.isEnabled(FeatureFlag.LOYALTY_BADGE)

    fun isMyOffersBadgeEnabled() = aggregator.isEnabled(FeatureFlag.MY_OFFERS_BADGE)

    fun isMyRewardsBadgeEnabled() = aggregator.isEnabled(FeatureFlag.MY_REWARDS_BADGE)

}
