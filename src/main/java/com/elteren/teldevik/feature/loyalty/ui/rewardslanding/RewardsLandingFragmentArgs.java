/*
 * Reads one optional boolean argument from the destination's bundle; this class offers reading
 * only.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The arguments of the rewards landing destination: whether to scroll down to my rewards. */
public final class RewardsLandingFragmentArgs implements NavArgs {

    private static final String SCROLL_TO_MY_REWARDS = "scrollToMyRewards";

    private final boolean scrollToMyRewards;

    private RewardsLandingFragmentArgs(boolean scrollToMyRewards) {
        this.scrollToMyRewards = scrollToMyRewards;
    }

    @NonNull
    public static RewardsLandingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(RewardsLandingFragmentArgs.class.getClassLoader());
        // A missing key gives false, so opening the page with an empty bundle makes
        // getScrollToMyRewards() false and keeps the page at the top.
        return new RewardsLandingFragmentArgs(bundle.getBoolean(SCROLL_TO_MY_REWARDS, false));
    }

    public boolean getScrollToMyRewards() {
        return scrollToMyRewards;
    }
}
