/*
 * Binds one credit-note row, a checkbox and three text views under a LinearLayout root, built
 * through inflate or bind and stored by a private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/item_credit_note.xml (the build has no binding generator): one credit note the order can use.
 */
public final class ItemCreditNoteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox cbUseCredit;
    public final TextView tvCreditCode;
    public final TextView tvCreditValue;
    public final TextView tvCreditToUse;

    private ItemCreditNoteBinding(LinearLayout rootView, CheckBox cbUseCredit, TextView tvCreditCode, TextView tvCreditValue, TextView tvCreditToUse) {
        this.rootView = rootView;
        this.cbUseCredit = cbUseCredit;
        this.tvCreditCode = tvCreditCode;
        this.tvCreditValue = tvCreditValue;
        this.tvCreditToUse = tvCreditToUse;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static ItemCreditNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false goes to the inflater so it returns the row's own root, which is then added by hand.
     * attachToParent true with a null parent throws at addView.
     */
    public static ItemCreditNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_credit_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCreditNoteBinding bind(View rootView) {
        // Lookups stop at the first missing id, so when several are missing, only the earliest one
        // in this order is reported.
        CheckBox cbUseCredit = require(rootView, R.id.cbUseCredit);
        TextView tvCreditCode = require(rootView, R.id.tvCreditCode);
        TextView tvCreditValue = require(rootView, R.id.tvCreditValue);
        TextView tvCreditToUse = require(rootView, R.id.tvCreditToUse);
        // The LinearLayout cast fails with ClassCastException if the row layout has another root
        // type.
        return new ItemCreditNoteBinding((LinearLayout) rootView, cbUseCredit, tvCreditCode, tvCreditValue, tvCreditToUse);
    }

    /**
     * T is inferred from the receiving local in bind, so a view of the wrong class passes this
     * null check and throws ClassCastException at the assignment in bind instead.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
