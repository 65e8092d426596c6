/*
 * Declares the method that the fragment component implements to fill ProductDetailsFragment's
 * dependencies.
 */
package productdetails2;

import com.elteren.teldevik.feature.product.ui.productdetails.ProductDetailsFragment;

/** The fragment component's injector for {@link ProductDetailsFragment}, called on attach. */
public interface ProductDetailsComponent {

    void inject(ProductDetailsFragment fragment);
}
