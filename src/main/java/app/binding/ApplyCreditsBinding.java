/*
 * Binds the apply-credits screen's layout into one holder of final fields. inflate builds the tree
 * under an optional parent. bind then looks up each view by id in a fixed order, stops at the
 * first missing one with a NullPointerException naming it, and binds the header section as its own
 * nested SectionBinding. The root is cast to LinearLayout, so a different root type fails with
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_apply_credits.xml (the build has no binding generator): the apply-credits
 * screen, invoice code, credits used and balance left, the credit notes to tick, the loader and the apply button.
 */
public final class ApplyCreditsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    /**
     * This field is the binding of the header layout rather than a view, so the header's views are
     * reached through it.
     */
    public final SectionBinding headerSection;
    public final LinearLayout gpContent;
    public final TextView phoneText;
    public final TextView nameText;
    public final TextView addressText;
    public final LinearLayout contentLayout;
    public final Button actionButton;

    private ApplyCreditsBinding(LinearLayout rootView, Toolbar toolbar, SectionBinding headerSection, LinearLayout gpContent,
                                TextView phoneText, TextView nameText, TextView addressText, LinearLayout contentLayout,
                                Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerSection = headerSection;
        this.gpContent = gpContent;
        this.phoneText = phoneText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing the parent with attach set to false lets the root take layout params from it. The
     * view is added only when attachToParent is true.
     */
    public static ApplyCreditsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apply_credits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ApplyCreditsBinding bind(View rootView) {
        // Order matters for error reports: if both the toolbar and the action button are missing,
        // only the toolbar is named.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        // Looked up as a plain View and handed to SectionBinding.bind below, once every other view
        // has been found.
        View headerSection = ViewBindings.findChildViewById(rootView, R.id.header_section);
        if (headerSection == null) throw missing(rootView, R.id.header_section);
        LinearLayout gpContent = ViewBindings.findChildViewById(rootView, R.id.gp_content);
        if (gpContent == null) throw missing(rootView, R.id.gp_content);
        TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.phone_text);
        if (phoneText == null) throw missing(rootView, R.id.phone_text);
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) throw missing(rootView, R.id.name_text);
        TextView addressText = ViewBindings.findChildViewById(rootView, R.id.address_text);
        if (addressText == null) throw missing(rootView, R.id.address_text);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) throw missing(rootView, R.id.content_layout);
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) throw missing(rootView, R.id.action_button);
        return new ApplyCreditsBinding((LinearLayout) rootView, toolbar, SectionBinding.bind(headerSection), gpContent, phoneText,
                nameText, addressText, contentLayout, actionButton);
    }

    /**
     * Builds the exception rather than throwing it, so each check reads 'throw missing(...)' and
     * the lookup after it can assume a non-null view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
