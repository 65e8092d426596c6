/*
 * Holds the order-error dialog's message, its version line and its two action buttons, all found
 * once when the dialog view is bound. Construction always passes through bind, which needs all
 * four ids under a LinearLayout root. What each button does is left to the code that owns the
 * dialog, since nothing here sets text or listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/dialog_order_error.xml (the build has no binding generator): the dialog shown when an order or its payment fails.
 */
public final class DialogOrderErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvErrorMessage;
    public final Button btnPrimaryAction;
    public final Button btnSecondaryAction;
    public final TextView tvAppVersion;

    private DialogOrderErrorBinding(LinearLayout rootView, TextView tvErrorMessage, Button btnPrimaryAction, Button btnSecondaryAction, TextView tvAppVersion) {
        this.rootView = rootView;
        this.tvErrorMessage = tvErrorMessage;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnSecondaryAction = btnSecondaryAction;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogOrderErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOrderErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater only reads parent for layout params; attaching is left to the check below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_order_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOrderErrorBinding bind(View rootView) {
        // These ids are camelCase, unlike the snake_case ids of the row layouts, and R.id names
        // follow the XML exactly, so a renamed id in the layout breaks these references.
        TextView tvErrorMessage = require(rootView, R.id.tvErrorMessage);
        Button btnPrimaryAction = require(rootView, R.id.btnPrimaryAction);
        Button btnSecondaryAction = require(rootView, R.id.btnSecondaryAction);
        TextView tvAppVersion = require(rootView, R.id.tvAppVersion);
        return new DialogOrderErrorBinding((LinearLayout) rootView, tvErrorMessage, btnPrimaryAction, btnSecondaryAction, tvAppVersion);
    }

    /**
     * Generic lookup shared by the four calls; each found view comes back typed by its assignment,
     * and the first absent id ends bind with a NullPointerException naming it.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
