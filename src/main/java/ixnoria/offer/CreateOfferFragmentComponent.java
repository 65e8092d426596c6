/*
 * One method that the component implements to fill CreateOfferFragment's dependencies.
 */
package ixnoria.offer;

import com.elteren.teldevik.feature.ixnoria.ui.createoffer.CreateOfferFragment;

/**
 * Component for injecting dependencies into CreateOfferFragment.
 */

public interface CreateOfferFragmentComponent {
    void inject(CreateOfferFragment fragment);
}
