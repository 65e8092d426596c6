/*
 * Binds the order summary popup, exposing the subtotal, shipping and GST texts plus a discounts
 * container and its discount text. The one-argument inflate passes no parent, leaving the root
 * unattached for the caller to place; bind fails if any of the five views is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/popup_order_summary.xml (the build has no binding generator): the order summary popup (subtotal, shipping, tax, discount).
 */
public final class PopupOrderSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvSubtotal;
    public final TextView tvShipping;
    public final TextView tvGst;
    /**
     * Bound as its own field, apart from tvDiscount, so a caller can change the container's
     * visibility without touching the text.
     */
    public final LinearLayout llDiscounts;
    public final TextView tvDiscount;

    private PopupOrderSummaryBinding(LinearLayout rootView, TextView tvSubtotal, TextView tvShipping, TextView tvGst, LinearLayout llDiscounts, TextView tvDiscount) {
        this.rootView = rootView;
        this.tvSubtotal = tvSubtotal;
        this.tvShipping = tvShipping;
        this.tvGst = tvGst;
        this.llDiscounts = llDiscounts;
        this.tvDiscount = tvDiscount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupOrderSummaryBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no LayoutParams from a container,
        // so sizes set on the XML root can be ignored until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static PopupOrderSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupOrderSummaryBinding bind(View rootView) {
        TextView tvSubtotal = require(rootView, R.id.tvSubtotal);
        TextView tvShipping = require(rootView, R.id.tvShipping);
        TextView tvGst = require(rootView, R.id.tvGst);
        LinearLayout llDiscounts = require(rootView, R.id.llDiscounts);
        TextView tvDiscount = require(rootView, R.id.tvDiscount);
        // All five lookups finish before construction, so a half-built binding never exists.
        return new PopupOrderSummaryBinding((LinearLayout) rootView, tvSubtotal, tvShipping, tvGst, llDiscounts, tvDiscount);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
