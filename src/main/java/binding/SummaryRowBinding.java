/*
 * Wraps the single title view of a checkout summary row. inflate never attaches during inflation
 * and then adds the root to the parent when asked. bind checks titleText through require, which
 * throws with the resource name when the view is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/summary_row.xml (the build has no binding generator): a bundle back-order reminder line of the checkout summary.
 */
public final class SummaryRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;

    private SummaryRowBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryRowBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller receives the unattached row to place itself.
        return inflate(inflater, null, false);
    }

    public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.summary_row, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SummaryRowBinding bind(View rootView) {
        TextView titleText = require(rootView, R.id.titleText);
        // The cast requires the row layout's top element to be a LinearLayout.
        return new SummaryRowBinding((LinearLayout) rootView, titleText);
    }

    /**
     * The generic return leaves type checking to the assignment; a view of another type fails
     * there with ClassCastException.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
