/*
 * Declares the method a DI component implements to inject the search product fragment.
 */
package app.searchproduct;

import com.elteren.teldevik.feature.ixnoria.ui.searchproduct.SearchProductFragment;

/**
 * Component for injecting dependencies into SearchProductFragment.
 */

public interface SearchProductFragmentComponent {
    void inject(SearchProductFragment fragment);
}
