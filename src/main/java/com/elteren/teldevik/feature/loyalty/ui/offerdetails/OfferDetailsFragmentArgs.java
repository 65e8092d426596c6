/*
 * Holds one required int under the key "reward": fromBundle reads it, toBundle writes it, and
 * Builder sets it, so a bundle round trip keeps the value.
 */
package com.elteren.teldevik.feature.loyalty.ui.offerdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The arguments of the offer details destination: the id of the reward to show. */
public final class OfferDetailsFragmentArgs implements NavArgs {

    private static final String REWARD = "reward";

    private final int reward;

    private OfferDetailsFragmentArgs(int reward) {
        this.reward = reward;
    }

    @NonNull
    public static OfferDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Lets the bundle unparcel with this class's loader before it is read.
        bundle.setClassLoader(OfferDetailsFragmentArgs.class.getClassLoader());
        // Checked explicitly because getInt returns 0 for a missing key, which would pass as a
        // real value.
        if (!bundle.containsKey(REWARD)) {
            throw new IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue");
        }
        return new OfferDetailsFragmentArgs(bundle.getInt(REWARD));
    }

    public int reward() {
        return reward;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(REWARD, reward);
        return bundle;
    }

    public static final class Builder {
        private int reward;

        /**
         * Sets the reward value; without this call, build uses 0, the int default.
         */
        @NonNull
        public Builder setId(int reward) {
            this.reward = reward;
            return this;
        }

        @NonNull
        public OfferDetailsFragmentArgs build() {
            return new OfferDetailsFragmentArgs(reward);
        }
    }
}
