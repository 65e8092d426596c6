/*
 * Gives typed access to the order confirmation dialog's three texts and two buttons. Inflation
 * always happens unattached, and the root is added to the parent afterwards when asked. bind then
 * fetches each view through require, which throws on the first missing id and names its resource.
 * Views are looked up in field order, so the first absent one in that order is the one reported.
 */
package binding;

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
 * View binding of res/layout/confirmation_dialog.xml (the build has no binding generator): the confirmation asked before an order is placed.
 */
public final class ConfirmationDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView questionText;
    public final Button cancelButton;
    public final Button confirmButton;

    private ConfirmationDialogBinding(LinearLayout rootView, TextView titleText, TextView bodyText, TextView questionText, Button cancelButton, Button confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.questionText = questionText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached for the dialog to host.
        return inflate(inflater, null, false);
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmationDialogBinding bind(View rootView) {
        TextView titleText = require(rootView, R.id.titleText);
        TextView bodyText = require(rootView, R.id.bodyText);
        TextView questionText = require(rootView, R.id.questionText);
        Button cancelButton = require(rootView, R.id.cancelButton);
        Button confirmButton = require(rootView, R.id.confirmButton);
        // The cast requires the layout's top element to be a LinearLayout.
        return new ConfirmationDialogBinding((LinearLayout) rootView, titleText, bodyText, questionText, cancelButton, confirmButton);
    }

    /**
     * The generic return lets each caller take the view as its declared type. A view of another
     * type fails with ClassCastException at the assignment, not here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
