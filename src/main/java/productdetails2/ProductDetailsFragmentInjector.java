/*
 * Writes a FeatureNavigator straight into the fragment's field, so that field must stay visible
 * from this package.
 */
package productdetails2;

import com.elteren.teldevik.feature.product.ui.productdetails.ProductDetailsFragment;

import navigation.FeatureNavigator;

/** Sets the {@code @Inject} field of {@link ProductDetailsFragment}. */
public final class ProductDetailsFragmentInjector {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private ProductDetailsFragmentInjector() {
    }

    public static void injectNavigator(ProductDetailsFragment instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
