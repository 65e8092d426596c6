/*
 * Binds the header row of a saved list: list name, selected count, a more button, and the
 * select-all bar with its check box and label. The inflate overloads produce the row's root, and
 * bind resolves all six children through require in one pass, so binding stops at the first absent
 * view. moreButton is typed as plain View, so any view class with that id binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/select_all.xml (the build has no binding generator): the header row of a saved list: name, count, more button and the select-all bar.
 */
public final class SelectAllBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView listNameText;
    public final TextView selectedCountText;
    public final View moreButton;
    public final LinearLayout llSelectAllBar;
    public final CheckBox selectAllCheckBox;
    public final TextView selectAllText;

    private SelectAllBinding(LinearLayout rootView, TextView listNameText, TextView selectedCountText, View moreButton, LinearLayout llSelectAllBar, CheckBox selectAllCheckBox, TextView selectAllText) {
        this.rootView = rootView;
        this.listNameText = listNameText;
        this.selectedCountText = selectedCountText;
        this.moreButton = moreButton;
        this.llSelectAllBar = llSelectAllBar;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllText = selectAllText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, leaving the caller to place the header; the root
     * element's layout params are then not built for any container.
     */
    public static SelectAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectAllBinding bind(View rootView) {
        // The order of these calls sets which id the exception reports when several are absent:
        // list_name_text is checked first and select_all_text last.
        TextView listNameText = require(rootView, R.id.list_name_text);
        TextView selectedCountText = require(rootView, R.id.selected_count_text);
        // Typed View rather than a widget class, so this lookup accepts whatever element carries
        // more_button.
        View moreButton = require(rootView, R.id.more_button);
        LinearLayout llSelectAllBar = require(rootView, R.id.ll_select_all_bar);
        CheckBox selectAllCheckBox = require(rootView, R.id.select_all_check_box);
        TextView selectAllText = require(rootView, R.id.select_all_text);
        return new SelectAllBinding((LinearLayout) rootView, listNameText, selectedCountText, moreButton, llSelectAllBar, selectAllCheckBox, selectAllText);
    }

    /**
     * T comes from the local variable each result is assigned to, so the call sites need no casts.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
