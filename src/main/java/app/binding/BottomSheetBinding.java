/*
 * Holds the two text views of the more-options sheet. inflate always builds a detached tree for
 * the caller to place.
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
 * View binding of res/layout/bottom_sheet.xml (the build has no binding generator): the account
 * screen's more-options sheet, with its action and cancel buttons.
 */
public final class BottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView actionButton;
    public final TextView cancelButton;

    private BottomSheetBinding(LinearLayout rootView, TextView actionButton, TextView cancelButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_ attributes on the root are not turned into layout params.
     */
    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.bottom_sheet, null, false));
    }

    public static BottomSheetBinding bind(View rootView) {
        TextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        // Either missing view fails the whole bind; there is no partial binding.
        if (actionButton == null || cancelButton == null) {
            // When both views are missing, the action button's id is the one named.
            int id = actionButton == null ? R.id.actionButton : R.id.cancelButton;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires a LinearLayout root; any other type throws ClassCastException.
        return new BottomSheetBinding((LinearLayout) rootView, actionButton, cancelButton);
    }
}
