/*
 * Binds one credit-note row's checkbox and three texts into fields for the code that fills the
 * rows. inflate creates the row, attaching it only when asked, and bind finds each view by id in a
 * fixed order. bind throws the exception built by missing as soon as one of those views is absent,
 * so a binding exists only when all four are present.
 */
package app.binding;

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
 * View binding of res/layout/credit_note_row.xml (the build has no binding generator): one credit note to tick on the
 * apply-credits screen, with its code, balance and the amount it will use.
 */
public final class CreditNoteRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBox;
    public final TextView creditCodeText;
    public final TextView balanceText;
    public final TextView tvCreditToUse;

    private CreditNoteRowBinding(LinearLayout rootView, CheckBox checkBox, TextView creditCodeText, TextView balanceText,
                                 TextView tvCreditToUse) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.creditCodeText = creditCodeText;
        this.balanceText = balanceText;
        this.tvCreditToUse = tvCreditToUse;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false keeps the row's own root as the inflater's result while parent still supplies its
     * layout params. attachToParent true needs a non-null parent.
     */
    public static CreditNoteRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_note_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run checkbox, code, balance, amount to use, and the first absent one ends bind with
     * its id in the message. The root must be a LinearLayout for the cast.
     */
    public static CreditNoteRowBinding bind(View rootView) {
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkBox == null) throw missing(rootView, R.id.check_box);
        TextView creditCodeText = ViewBindings.findChildViewById(rootView, R.id.credit_code_text);
        if (creditCodeText == null) throw missing(rootView, R.id.credit_code_text);
        TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
        if (balanceText == null) throw missing(rootView, R.id.balance_text);
        TextView tvCreditToUse = ViewBindings.findChildViewById(rootView, R.id.tv_credit_to_use);
        if (tvCreditToUse == null) throw missing(rootView, R.id.tv_credit_to_use);
        return new CreditNoteRowBinding((LinearLayout) rootView, checkBox, creditCodeText, balanceText, tvCreditToUse);
    }

    /**
     * Built here and thrown by the caller, so each null check reads as a single throw line. The
     * message names the id in the form package:id/check_box.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
