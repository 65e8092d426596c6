/*
 * Caches the views of one receipt row: the code, amount and paid date, a details container holding
 * amount paid, balance and payment type, and the button that opens the receipt. inflate produces
 * the row's root and passes it to bind, which looks up each id in turn and fails on the first
 * absent one with an exception built by missing. The fields are final and public, so the holder's
 * user writes to the views directly, and the details container is exposed as one LinearLayout.
 */
package app.binding;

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
 * View binding of res/layout/receipt_item.xml (the build has no binding generator): one receipt row of the receipts list, with details that expand.
 */
public final class ReceiptItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView receivableCodeText;
    public final TextView amountText;
    public final TextView datePaidText;
    public final LinearLayout detailsLayout;
    public final TextView amountPaidText;
    public final TextView balanceText;
    public final TextView paymentTypeText;
    public final Button viewReceiptButton;

    private ReceiptItemBinding(LinearLayout rootView, TextView receivableCodeText, TextView amountText, TextView datePaidText, LinearLayout detailsLayout, TextView amountPaidText, TextView balanceText, TextView paymentTypeText, Button viewReceiptButton) {
        this.rootView = rootView;
        this.receivableCodeText = receivableCodeText;
        this.amountText = amountText;
        this.datePaidText = datePaidText;
        this.detailsLayout = detailsLayout;
        this.amountPaidText = amountPaidText;
        this.balanceText = balanceText;
        this.paymentTypeText = paymentTypeText;
        this.viewReceiptButton = viewReceiptButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReceiptItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from returning the parent, so root is the row
        // itself.
        View root = inflater.inflate(R.layout.receipt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReceiptItemBinding bind(View rootView) {
        // Each lookup is followed straight away by its null check, so the exception names the
        // first id in this order that the layout lacks; a row missing several views reports
        // receivable_code_text if that one is among them.
        TextView receivableCodeText = ViewBindings.findChildViewById(rootView, R.id.receivable_code_text);
        if (receivableCodeText == null) throw missing(rootView, R.id.receivable_code_text);
        TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amount_text);
        if (amountText == null) throw missing(rootView, R.id.amount_text);
        TextView datePaidText = ViewBindings.findChildViewById(rootView, R.id.date_paid_text);
        if (datePaidText == null) throw missing(rootView, R.id.date_paid_text);
        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.details_layout);
        if (detailsLayout == null) throw missing(rootView, R.id.details_layout);
        TextView amountPaidText = ViewBindings.findChildViewById(rootView, R.id.amount_paid_text);
        if (amountPaidText == null) throw missing(rootView, R.id.amount_paid_text);
        TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
        if (balanceText == null) throw missing(rootView, R.id.balance_text);
        TextView paymentTypeText = ViewBindings.findChildViewById(rootView, R.id.payment_type_text);
        if (paymentTypeText == null) throw missing(rootView, R.id.payment_type_text);
        Button viewReceiptButton = ViewBindings.findChildViewById(rootView, R.id.view_receipt_button);
        if (viewReceiptButton == null) throw missing(rootView, R.id.view_receipt_button);
        // The root cast assumes the layout's top element is a LinearLayout; any other root type
        // fails here with ClassCastException after all children were found.
        return new ReceiptItemBinding((LinearLayout) rootView, receivableCodeText, amountText, datePaidText, detailsLayout, amountPaidText, balanceText, paymentTypeText, viewReceiptButton);
    }

    /**
     * Returns rather than throws the exception so callers can write throw missing(...) and the
     * compiler sees that branch end; getResourceName turns the int id into its full resource name
     * for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
