/*
 * Binds the list menu sheet's two rows, exposing them as titleText and subtitleText for the delete
 * and rename actions. Both inflate overloads end in bind, which resolves the rows through require
 * and fails fast if either id is absent.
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
 * View binding of res/layout/list_details_menu.xml (the build has no binding generator): the list menu sheet: rename the list (subtitle row) and delete it (title row).
 */
public final class ScrollInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    private ScrollInfoBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent and nothing attached, so the root element's layout params are not
     * built against any container and the caller places the sheet itself.
     */
    public static ScrollInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_details_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollInfoBinding bind(View rootView) {
        TextView titleText = require(rootView, R.id.title_text);
        TextView subtitleText = require(rootView, R.id.subtitle_text);
        return new ScrollInfoBinding((LinearLayout) rootView, titleText, subtitleText);
    }

    /**
     * Shared lookup for both rows; the exception message uses getResourceName so it names the id
     * by resource name rather than as a bare integer.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
