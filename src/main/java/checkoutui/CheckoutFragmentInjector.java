/*
 * Static field setter for CheckoutFragment with a private constructor; featureNavigator must be
 * public, since this class lives in another package.
 */
package checkoutui;

import com.elteren.teldevik.ui.checkout2.CheckoutFragment;

import navigation.FeatureNavigator;

/** Sets CheckoutFragment's injected fields; the fragment component calls these on attach. */
public final class CheckoutFragmentInjector {
    private CheckoutFragmentInjector() {
    }

    public static void injectNavigator(CheckoutFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
