/*
 * One method the component implements to fill OfferDetailsFragment's dependencies when called.
 */
package offer.details;

import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment;

/** The fragment component's injection of the offer details screen. */
public interface OfferDetailsFragmentComponent {

    void inject(OfferDetailsFragment fragment);
}
