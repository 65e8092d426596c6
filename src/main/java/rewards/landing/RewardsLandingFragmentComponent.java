/*
 * Declares the method that a fragment component implements to fill RewardsLandingFragment's
 * dependencies.
 */
package rewards.landing;

import com.elteren.teldevik.feature.loyalty.ui.rewardslanding.RewardsLandingFragment;

/** The fragment component's injection of the rewards landing screen. */
public interface RewardsLandingFragmentComponent {

    void inject(RewardsLandingFragment fragment);
}
