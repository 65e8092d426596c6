/*
 * Injection contract that receives a CheckoutFragment to populate.
 */
package app.checkout;

import com.elteren.teldevik.ui.checkout2.CheckoutFragment;

public interface FragmentInjector {
    void inject(CheckoutFragment frag);
}
