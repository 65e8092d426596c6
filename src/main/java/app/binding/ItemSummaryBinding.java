/*
 * Binds the item_summary row to four TextViews: inflate builds the view tree from the layout, and
 * bind looks up each required child by id, failing fast on the first one it does not find. The
 * order of lookups in bind decides which id the error names when several are missing. The root is
 * cast to LinearLayout only after all four are found, so a missing child is reported before a
 * wrong root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/item_summary.xml (the build has no binding generator): one kit item row: description, stock line, and its price (or the title when it has none).
 */
public final class ItemSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView valueText;

    private ItemSummaryBinding(LinearLayout rootView, TextView subtitleText, TextView dateText, TextView titleText, TextView valueText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params. Attaching
        // is done by hand below, so the returned root is the inflated row and not the parent.
        // Passing attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.item_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static ItemSummaryBinding bind(View rootView) {
        TextView subtitleText = require(rootView, R.id.subtitle_text);
        TextView dateText = require(rootView, R.id.date_text);
        TextView titleText = require(rootView, R.id.title_text);
        TextView valueText = require(rootView, R.id.value_text);
        return new ItemSummaryBinding((LinearLayout) rootView, subtitleText, dateText, titleText, valueText);
    }

    private static <T extends View> T require(View rootView, int id) {
        // findChildViewById searches the root's descendants, not the root itself. T is inferred
        // from the caller's variable, so a view of another class fails with ClassCastException at
        // the assignment in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
