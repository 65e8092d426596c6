/*
 * One-method contract: a component implementing it fills the product details fragment's injected
 * fields.
 */
package screens;

import com.elteren.teldevik.ui.details.ProductDetailsFragment;

/** Injects the product page (ui.details); the fragment component (attrs.BaseRequest) implements it. */
public interface ScreenFragmentInjector {
    void inject(ProductDetailsFragment fragment);
}
