/*
 * Contract with a single inject method that takes a CartFragment instance.
 */
package app.cart.events;

import com.elteren.teldevik.ui.cart.CartFragment;

public interface CartFragmentInjector {

    void inject(CartFragment instance);
}
