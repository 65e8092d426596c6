/*
 * Static helper that writes a FeatureNavigator straight into the fragment's public
 * featureNavigator field, without any null check on either argument.
 */
package app.checkout;

import com.elteren.teldevik.ui.checkout2.CheckoutFragment;

import inject.FragmentAware;

import navigation.FeatureNavigator;

public abstract class FragmentInjectorBase implements FragmentAware {

    public static void setPresenter(CheckoutFragment frag, FeatureNavigator nav) {
        frag.featureNavigator = nav;
    }
}
