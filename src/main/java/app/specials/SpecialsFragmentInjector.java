/*
 * Hands a SpecialsFragment its navigator by writing straight into the fragment's featureNavigator
 * field, with no instance of its own.
 */
package app.specials;

import com.elteren.teldevik.feature.home.specials.SpecialsFragment;

import navigation.FeatureNavigator;

public final class SpecialsFragmentInjector {

    private SpecialsFragmentInjector() { }

    /**
     * Must run before the fragment uses featureNavigator.
     */
    public static void injectNavigator(SpecialsFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
