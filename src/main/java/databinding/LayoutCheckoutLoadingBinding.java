/*
 * Binds the checkout loading layout, exposing its root and the progress container as typed fields.
 * inflate turns the layout into views and passes the root to bind, which finds the container by id
 * and refuses to build the binding without it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/layout_checkout_loading.xml (the build has no binding generator): the loading state shown while checkout loads.
 */
public final class LayoutCheckoutLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout progressContainer;

    private LayoutCheckoutLoadingBinding(FrameLayout rootView, FrameLayout progressContainer) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutCheckoutLoadingBinding inflate(LayoutInflater inflater) {
        // This form inflates with no parent, so the root gets no layout params from a container
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    public static LayoutCheckoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_checkout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCheckoutLoadingBinding bind(View rootView) {
        FrameLayout progressContainer = require(rootView, R.id.progressContainer);
        return new LayoutCheckoutLoadingBinding((FrameLayout) rootView, progressContainer);
    }

    private static <T extends View> T require(View rootView, int id) {
        // The search runs below the root, so the id must belong to a descendant; a missing one
        // ends in an exception naming its resource name rather than in a null field.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
