package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/receipt_item.xml (the build has no binding generator): one invoice paid by a receipt.
 */
public final class ReceiptItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView invoiceText;
    public final TextView dateText;
    public final TextView totalText;
    public final TextView allocationText;
    public final TextView outstandingText;

    private ReceiptItemBinding(LinearLayout rootView, TextView invoiceText, TextView dateText, TextView totalText, TextView allocationText, TextView outstandingText) {
        this.rootView = rootView;
        this.invoiceText = invoiceText;
        this.dateText = dateText;
        this.totalText = totalText;
        this.allocationText = allocationText;
        this.outstandingText = outstandingText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReceiptItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receipt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReceiptItemBinding bind(View rootView) {
        TextView invoiceText = ViewBindings.findChildViewById(rootView, R.id.invoice_text);
        if (invoiceText == null) throw missing(rootView, R.id.invoice_text);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) throw missing(rootView, R.id.date_text);
        TextView totalText = ViewBindings.findChildViewById(rootView, R.id.total_text);
        if (totalText == null) throw missing(rootView, R.id.total_text);
        TextView allocationText = ViewBindings.findChildViewById(rootView, R.id.allocation_text);
        if (allocationText == null) throw missing(rootView, R.id.allocation_text);
        TextView outstandingText = ViewBindings.findChildViewById(rootView, R.id.outstanding_text);
        if (outstandingText == null) throw missing(rootView, R.id.outstanding_text);
        return new ReceiptItemBinding((LinearLayout) rootView, invoiceText, dateText, totalText, allocationText, outstandingText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
