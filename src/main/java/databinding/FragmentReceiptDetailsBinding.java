/*
 * Wraps the receipt-details layout so callers get its toolbar, included header, retry button,
 * content container, detail text fields and item list as typed fields. inflate builds the tree and
 * calls bind. bind checks each id beneath the root and builds the instance through the private
 * constructor, which only stores references. Each null check is written inline, and the exception
 * comes from missing, which builds the exception but leaves the throwing to its caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.SectionBinding;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_receipt_details.xml (the build has no binding generator): one receipt and the invoices it paid.
 */
public final class FragmentReceiptDetailsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    /**
     * Nested binding built from the include id R.id.header_section through SectionBinding.bind,
     * which comes from the app.binding package rather than this one.
     */
    public final SectionBinding headerSection;
    public final Button retryButton;
    public final LinearLayout contentLayout;
    public final TextView receiptNumberText;
    public final TextView dateText;
    public final TextView paymentMethodText;
    public final TextView amountText;
    public final TextView customerNameText;
    public final TextView referenceText;
    public final TextView branchText;
    public final TextView chequeNumberText;
    public final RecyclerView itemList;

    /**
     * Private, and stores arguments unchanged. The order must match the call in bind, since eight
     * adjacent TextView parameters would accept each other's views without a compile error.
     */
    private FragmentReceiptDetailsBinding(LinearLayout rootView, Toolbar toolbar, SectionBinding headerSection, Button retryButton, LinearLayout contentLayout, TextView receiptNumberText, TextView dateText, TextView paymentMethodText, TextView amountText, TextView customerNameText, TextView referenceText, TextView branchText, TextView chequeNumberText, RecyclerView itemList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerSection = headerSection;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.receiptNumberText = receiptNumberText;
        this.dateText = dateText;
        this.paymentMethodText = paymentMethodText;
        this.amountText = amountText;
        this.customerNameText = customerNameText;
        this.referenceText = referenceText;
        this.branchText = branchText;
        this.chequeNumberText = chequeNumberText;
        this.itemList = itemList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate variant: there is no parent-less overload, so callers pass null and false
     * to get a detached view. As in the other bindings, false goes to the inflater and the root is
     * added by hand, so bind receives the layout's own root. A null parent with attachToParent
     * true throws at addView.
     */
    public static FragmentReceiptDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_receipt_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReceiptDetailsBinding bind(View rootView) {
        // Each lookup is followed by its own null check, so the first missing id ends bind and is
        // the only one reported.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        // The include root is null-checked before being passed on, so SectionBinding.bind never
        // receives null from here.
        View headerSectionView = ViewBindings.findChildViewById(rootView, R.id.header_section);
        if (headerSectionView == null) throw missing(rootView, R.id.header_section);
        SectionBinding headerSection = SectionBinding.bind(headerSectionView);
        Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
        if (retryButton == null) throw missing(rootView, R.id.retry_button);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) throw missing(rootView, R.id.content_layout);
        TextView receiptNumberText = ViewBindings.findChildViewById(rootView, R.id.receipt_number_text);
        if (receiptNumberText == null) throw missing(rootView, R.id.receipt_number_text);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) throw missing(rootView, R.id.date_text);
        TextView paymentMethodText = ViewBindings.findChildViewById(rootView, R.id.payment_method_text);
        if (paymentMethodText == null) throw missing(rootView, R.id.payment_method_text);
        TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amount_text);
        if (amountText == null) throw missing(rootView, R.id.amount_text);
        TextView customerNameText = ViewBindings.findChildViewById(rootView, R.id.customer_name_text);
        if (customerNameText == null) throw missing(rootView, R.id.customer_name_text);
        TextView referenceText = ViewBindings.findChildViewById(rootView, R.id.reference_text);
        if (referenceText == null) throw missing(rootView, R.id.reference_text);
        TextView branchText = ViewBindings.findChildViewById(rootView, R.id.branch_text);
        if (branchText == null) throw missing(rootView, R.id.branch_text);
        TextView chequeNumberText = ViewBindings.findChildViewById(rootView, R.id.cheque_number_text);
        if (chequeNumberText == null) throw missing(rootView, R.id.cheque_number_text);
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list);
        if (itemList == null) throw missing(rootView, R.id.item_list);
        // The LinearLayout cast is the final check and throws ClassCastException if the layout
        // root has another type.
        return new FragmentReceiptDetailsBinding((LinearLayout) rootView, toolbar, headerSection, retryButton, contentLayout, receiptNumberText, dateText, paymentMethodText, amountText, customerNameText, referenceText, branchText, chequeNumberText, itemList);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw missing(...)
     * and the compiler sees that bind's flow ends there. The message format matches the require
     * helpers in this package.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
