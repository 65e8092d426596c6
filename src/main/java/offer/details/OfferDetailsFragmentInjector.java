/*
 * An uninstantiable holder of a static setter that writes the feature navigator into the offer
 * details fragment's field.
 */
package offer.details;

import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment;

import navigation.FeatureNavigator;

public final class OfferDetailsFragmentInjector {

    private OfferDetailsFragmentInjector() { }

    public static void injectNavigator(OfferDetailsFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
