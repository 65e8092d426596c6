/*
 * Dagger members injector for CartFragment; injectFactory writes the FeatureNavigator straight
 * into the fragment's factory field.
 */
package app.cart.events;

import com.elteren.teldevik.ui.cart.CartFragment;

import navigation.FeatureNavigator;

public abstract class CartFragmentMembersInjector implements dagger.MembersInjector<CartFragment> {

    public static void injectFactory(CartFragment instance, FeatureNavigator factory) {
        instance.factory = factory;
    }
}
