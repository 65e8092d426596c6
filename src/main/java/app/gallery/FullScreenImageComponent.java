/*
 * Declares the one injection method a DI component implements for the full-screen image fragment.
 */
package app.gallery;

import com.elteren.teldevik.feature.product.ui.gallery.FullScreenImageFragment;

/** The fragment component's injector for {@link FullScreenImageFragment}, called on attach. */
public interface FullScreenImageComponent {

    void inject(FullScreenImageFragment fragment);
}
