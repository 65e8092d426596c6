/*
 * Binds one credit-history row's seven views into fields for the code that fills the row. inflate
 * creates the row, attaching it to the parent only when asked, and passes it to bind. bind looks
 * up each view by id in a fixed order and throws the exception built by missing at the first
 * absent one. The binding then keeps the row root and its children, so the row's views are found
 * once rather than on every fill.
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
 * View binding of res/layout/credit_history_item.xml (the build has no binding generator): one row of the credits
 * tab, number, total and date, with status, balance and "view" shown when the row is open.
 */
public final class CreditItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView creditNumber;
    public final TextView totalAmount;
    public final TextView dateText;
    public final LinearLayout detailsGroup;
    public final TextView statusText;
    public final TextView balanceText;
    public final Button viewInfoButton;

    private CreditItemBinding(LinearLayout rootView, TextView creditNumber, TextView totalAmount, TextView dateText,
                              LinearLayout detailsGroup, TextView statusText, TextView balanceText, Button viewInfoButton) {
        this.rootView = rootView;
        this.creditNumber = creditNumber;
        this.totalAmount = totalAmount;
        this.dateText = dateText;
        this.detailsGroup = detailsGroup;
        this.statusText = statusText;
        this.balanceText = balanceText;
        this.viewInfoButton = viewInfoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false makes the inflater return the row's own root while still taking layout params
     * from parent. The row is attached by hand afterwards, so attachToParent true needs a non-null
     * parent.
     */
    public static CreditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is followed at once by its null check, so the exception names the first missing
     * id in this order: number, total, date, details, status, balance, button. Later lookups are
     * not tried. The root must be a LinearLayout for the final cast to succeed.
     */
    public static CreditItemBinding bind(View rootView) {
        TextView creditNumber = ViewBindings.findChildViewById(rootView, R.id.credit_number);
        if (creditNumber == null) throw missing(rootView, R.id.credit_number);
        TextView totalAmount = ViewBindings.findChildViewById(rootView, R.id.total_amount);
        if (totalAmount == null) throw missing(rootView, R.id.total_amount);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) throw missing(rootView, R.id.date_text);
        LinearLayout detailsGroup = ViewBindings.findChildViewById(rootView, R.id.details_group);
        if (detailsGroup == null) throw missing(rootView, R.id.details_group);
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) throw missing(rootView, R.id.status_text);
        TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
        if (balanceText == null) throw missing(rootView, R.id.balance_text);
        Button viewInfoButton = ViewBindings.findChildViewById(rootView, R.id.view_info_button);
        if (viewInfoButton == null) throw missing(rootView, R.id.view_info_button);
        return new CreditItemBinding((LinearLayout) rootView, creditNumber, totalAmount, dateText, detailsGroup, statusText,
                balanceText, viewInfoButton);
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw
     * missing(...) and the compiler sees that branch end. The message gives the full resource
     * name, for example package:id/credit_number.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
