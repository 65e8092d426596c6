/*
 * Binds a RelativeLayout-rooted card layout to nineteen children: a CardView, a ConstraintLayout,
 * three buttons and fourteen text views. inflate creates the tree and passes it to bind. bind
 * resolves each child by id and builds the binding only when all of them are present. Most ids are
 * integer literals, but the last two come from the imported R class by name. Those two are
 * therefore checked when the code compiles, and the rest only when bind runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Binding for a card layout with three buttons and a set of text views.
 */
public final class SummaryCardBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout, not the CardView, and getRoot returns it with that type.
     */
    private final RelativeLayout root;
    /**
     * The card sits beneath root, so it is looked up like any other child rather than serving as
     * the root.
     */
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView dateText;
    public final TextView priceText;
    public final Button firstButton;
    public final TextView detailText;
    public final TextView statusText;
    public final Button secondButton;
    public final TextView noteText;
    public final Button thirdButton;
    public final TextView countText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView extraText;
    /**
     * These two fields are bound from R.id entries rather than literals, so removing either
     * resource stops compilation.
     */
    public final TextView txtDueDateLabel;
    public final TextView tvDueDateExpanded;

    private SummaryCardBinding(RelativeLayout root, CardView cardView, ConstraintLayout contentLayout,
                               TextView titleText, TextView subtitleText, TextView infoText,
                               TextView dateText, TextView priceText, Button firstButton,
                               TextView detailText, TextView statusText, Button secondButton,
                               TextView noteText, Button thirdButton, TextView countText,
                               TextView labelText, TextView valueText, TextView extraText,
                               TextView txtDueDateLabel, TextView tvDueDateExpanded) {
        this.root = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.firstButton = firstButton;
        this.detailText = detailText;
        this.statusText = statusText;
        this.secondButton = secondButton;
        this.noteText = noteText;
        this.thirdButton = thirdButton;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.txtDueDateLabel = txtDueDateLabel;
        this.tvDueDateExpanded = tvDueDateExpanded;
    }

    public static SummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root rather than the parent;
        // attaching happens in the explicit step below.
        View root = inflater.inflate(2131558626, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nineteen required children, checked in this order. The first missing one aborts the bind,
     * and only its name appears in the exception. Fields interleave buttons and text views, so the
     * constructor argument order must match the field types exactly.
     */
    public static SummaryCardBinding bind(View root) {
        // Each lookup searches beneath root and returns null for an absent id, which the check
        // right after converts into the exception.
        CardView cardView = ViewBindings.findChildViewById(root, 2131362008);
        if (cardView == null) {
            throw missingViewException(root, 2131362008);
        }
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, 2131362054);
        if (contentLayout == null) {
            throw missingViewException(root, 2131362054);
        }
        TextView titleText = ViewBindings.findChildViewById(root, 2131363103);
        if (titleText == null) {
            throw missingViewException(root, 2131363103);
        }
        TextView subtitleText = ViewBindings.findChildViewById(root, 2131363104);
        if (subtitleText == null) {
            throw missingViewException(root, 2131363104);
        }
        TextView infoText = ViewBindings.findChildViewById(root, 2131363108);
        if (infoText == null) {
            throw missingViewException(root, 2131363108);
        }
        TextView dateText = ViewBindings.findChildViewById(root, 2131363111);
        if (dateText == null) {
            throw missingViewException(root, 2131363111);
        }
        TextView priceText = ViewBindings.findChildViewById(root, 2131363112);
        if (priceText == null) {
            throw missingViewException(root, 2131363112);
        }
        // Buttons come between text views in the lookup order, so a missing button is reported
        // before any later text view, even if those are missing too.
        Button firstButton = ViewBindings.findChildViewById(root, 2131363120);
        if (firstButton == null) {
            throw missingViewException(root, 2131363120);
        }
        TextView detailText = ViewBindings.findChildViewById(root, 2131363121);
        if (detailText == null) {
            throw missingViewException(root, 2131363121);
        }
        TextView statusText = ViewBindings.findChildViewById(root, 2131363122);
        if (statusText == null) {
            throw missingViewException(root, 2131363122);
        }
        Button secondButton = ViewBindings.findChildViewById(root, 2131363137);
        if (secondButton == null) {
            throw missingViewException(root, 2131363137);
        }
        TextView noteText = ViewBindings.findChildViewById(root, 2131363138);
        if (noteText == null) {
            throw missingViewException(root, 2131363138);
        }
        // The button lookups use the same null check as the text views, so a wrong view type under
        // the id is not caught here.
        Button thirdButton = ViewBindings.findChildViewById(root, 2131363141);
        if (thirdButton == null) {
            throw missingViewException(root, 2131363141);
        }
        TextView countText = ViewBindings.findChildViewById(root, 2131363530);
        if (countText == null) {
            throw missingViewException(root, 2131363530);
        }
        TextView labelText = ViewBindings.findChildViewById(root, 2131363531);
        if (labelText == null) {
            throw missingViewException(root, 2131363531);
        }
        TextView valueText = ViewBindings.findChildViewById(root, 2131363532);
        if (valueText == null) {
            throw missingViewException(root, 2131363532);
        }
        TextView extraText = ViewBindings.findChildViewById(root, 2131363533);
        if (extraText == null) {
            throw missingViewException(root, 2131363533);
        }
        // The id comes from the generated R class, but the lookup and failure handling are the
        // same as for the literal ids above.
        TextView txtDueDateLabel = ViewBindings.findChildViewById(root, R.id.txt_due_date_label);
        if (txtDueDateLabel == null) {
            throw missingViewException(root, R.id.txt_due_date_label);
        }
        TextView tvDueDateExpanded = ViewBindings.findChildViewById(root, R.id.tv_due_date_expanded);
        if (tvDueDateExpanded == null) {
            throw missingViewException(root, R.id.tv_due_date_expanded);
        }
        // The cast runs after all nineteen lookups, so a root that is not a RelativeLayout throws
        // a ClassCastException here, not a NullPointerException.
        return new SummaryCardBinding((RelativeLayout) root, cardView, contentLayout, titleText, subtitleText,
                infoText, dateText, priceText, firstButton, detailText, statusText, secondButton,
                noteText, thirdButton, countText, labelText, valueText, extraText, txtDueDateLabel, tvDueDateExpanded);
    }

    /**
     * Resolves the id's resource name through root's resources for the message and returns the
     * exception for the caller to throw. If the id is not a known resource, getResourceName throws
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missingViewException(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
