/*
 * Wraps one inflated credit_allocation row so callers reach its invoice-code and allocated-amount
 * text views through fields rather than repeated id lookups. Every path ends in bind, which
 * resolves both views once; after that the instance only holds the references and never searches
 * again.
 */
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
 * View binding of res/layout/credit_allocation.xml (the build has no binding generator): one invoice a credit note was allocated to.
 */
public final class CreditAllocationBinding implements ViewBinding {
    /**
     * The layout's top view, cast from whatever bind receives, so a root that is not a
     * LinearLayout makes bind throw ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView tvInvoiceCode;
    public final TextView tvAllocatedAmount;

    private CreditAllocationBinding(LinearLayout rootView, TextView tvInvoiceCode, TextView tvAllocatedAmount) {
        this.rootView = rootView;
        this.tvInvoiceCode = tvInvoiceCode;
        this.tvAllocatedAmount = tvAllocatedAmount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreditAllocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreditAllocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it, and attaching is
        // always false here; attaching is done by hand below, so attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.credit_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreditAllocationBinding bind(View rootView) {
        TextView tvInvoiceCode = ViewBindings.findChildViewById(rootView, R.id.tv_invoice_code);
        if (tvInvoiceCode == null) throw missing(rootView, R.id.tv_invoice_code);
        TextView tvAllocatedAmount = ViewBindings.findChildViewById(rootView, R.id.tv_allocated_amount);
        if (tvAllocatedAmount == null) throw missing(rootView, R.id.tv_allocated_amount);
        return new CreditAllocationBinding((LinearLayout) rootView, tvInvoiceCode, tvAllocatedAmount);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
