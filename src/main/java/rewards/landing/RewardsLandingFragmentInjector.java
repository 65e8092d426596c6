/*
 * A static helper that writes a FeatureNavigator directly into RewardsLandingFragment's
 * featureNavigator field; its private constructor means it is never instantiated.
 */
package rewards.landing;

import com.elteren.teldevik.feature.loyalty.ui.rewardslanding.RewardsLandingFragment;

import navigation.FeatureNavigator;

public final class RewardsLandingFragmentInjector {

    private RewardsLandingFragmentInjector() { }

    public static void injectNavigator(RewardsLandingFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
