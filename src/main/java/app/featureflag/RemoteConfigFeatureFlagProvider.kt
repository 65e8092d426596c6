/*
 * Backs feature flags with boolean remote config values read by each flag's key.
 */
package app.featureflag

import remoteconfig.RemoteConfigManager

class RemoteConfigFeatureFlagProvider(
    private val remoteConfigManager: RemoteConfigManager
): KeyFilter {

    /**
     * The key passed is the flag's keyName, returned by getKey.
     */
    override fun matches(feature: Keyed) = remoteConfigManager.getBoolean(feature.key)

    /**
     * Selects all twelve FeatureFlag entries, so every flag needs its remote value to be true; any
     * other Keyed is not selected here.
     */
    override fun rejects(feature: Keyed) = feature == FeatureFlag.TELDEVIK_SHARE
            || feature == FeatureFlag.CUSTOMER_MODE
            || feature == FeatureFlag.CANCEL_ORDER
            || feature == FeatureFlag.LOYALTY
            || feature == FeatureFlag.MY_REWARDS
            || feature == FeatureFlag.LOYALTY_BADGE
            || feature == FeatureFlag.MY_OFFERS_BADGE
            || feature == FeatureFlag.MY_REWARDS_BADGE
            || feature == FeatureFlag.MY_OFFERS
            || feature == FeatureFlag.QUICK_ORDER
            || feature == FeatureFlag.LISTS
            || feature == FeatureFlag.DISPATCH_COUNTDOWN

}
