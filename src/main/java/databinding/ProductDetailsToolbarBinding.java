/*
 * Binds the product page toolbar so its screen can wire back navigation and the cart button and
 * update the count text. inflate builds the views and hands the root to bind, which finds the
 * three children and casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/product_details_toolbar.xml (the build has no binding generator): the product page toolbar: back, and the cart button with its count.
 */
public final class ProductDetailsToolbarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnBack;
    /**
     * A FrameLayout rather than a Button, so the click handler is set on this container directly.
     */
    public final FrameLayout btnCart;
    public final TextView tvCartCount;

    private ProductDetailsToolbarBinding(LinearLayout rootView, ImageView btnBack, FrameLayout btnCart, TextView tvCartCount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCart = btnCart;
        this.tvCartCount = tvCartCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProductDetailsToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductDetailsToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_details_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static ProductDetailsToolbarBinding bind(View rootView) {
        ImageView btnBack = require(rootView, R.id.btn_back);
        FrameLayout btnCart = require(rootView, R.id.btn_cart);
        // Found under the root like the others, not through btnCart; the binding holds it
        // separately, so the count can change without reaching into the button.
        TextView tvCartCount = require(rootView, R.id.tv_cart_count);
        return new ProductDetailsToolbarBinding((LinearLayout) rootView, btnBack, btnCart, tvCartCount);
    }

    private static <T extends View> T require(View rootView, int id) {
        // The generic T lets each call site assign the result to its own view type; the cast is
        // unchecked, so a mismatched view class fails at the assignment in bind with
        // ClassCastException.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
