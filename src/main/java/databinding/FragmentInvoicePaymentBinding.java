/*
 * Binds the screen for paying one invoice: its toolbar, a header section, the invoice summary
 * texts, the amount entry, the card line and the pay button. Besides bind, the only entry is
 * inflate with a parent. bind resolves eleven ids in field order, wraps the header section through
 * SectionBinding, and fails on the first id that is absent. The result exposes the views as final
 * fields and does no formatting, parsing or validation of the amount.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.SectionBinding;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_invoice_payment.xml (the build has no binding generator): paying one invoice by card.
 */
public final class FragmentInvoicePaymentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    /**
     * Wraps the view found under header_section; the wrapper type comes from SectionBinding.bind.
     */
    public final SectionBinding headerSection;
    public final LinearLayout contentLayout;
    public final TextView invoiceCodeText;
    public final TextView invoiceDateText;
    public final TextView dueDateText;
    public final TextView dueTotalText;
    public final TextView paymentsMadeText;
    /**
     * An EditText, unlike the display fields around it; nothing here attaches listeners or input
     * filters, so reading and checking the typed amount is left to the owning code.
     */
    public final EditText amountInput;
    public final TextView cardText;
    public final Button payButton;

    private FragmentInvoicePaymentBinding(LinearLayout rootView, Toolbar toolbar, SectionBinding headerSection, LinearLayout contentLayout, TextView invoiceCodeText, TextView invoiceDateText, TextView dueDateText, TextView dueTotalText, TextView paymentsMadeText, EditText amountInput, TextView cardText, Button payButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerSection = headerSection;
        this.contentLayout = contentLayout;
        this.invoiceCodeText = invoiceCodeText;
        this.invoiceDateText = invoiceDateText;
        this.dueDateText = dueDateText;
        this.dueTotalText = dueTotalText;
        this.paymentsMadeText = paymentsMadeText;
        this.amountInput = amountInput;
        this.cardText = cardText;
        this.payButton = payButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists; attaching is done by hand after an unattached
     * inflate, so attachToParent true needs a non-null parent.
     */
    public static FragmentInvoicePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invoice_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInvoicePaymentBinding bind(View rootView) {
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        // Null-checked under its own id before wrapping, so a layout lacking the section fails
        // naming header_section.
        View headerSectionView = ViewBindings.findChildViewById(rootView, R.id.header_section);
        if (headerSectionView == null) throw missing(rootView, R.id.header_section);
        SectionBinding headerSection = SectionBinding.bind(headerSectionView);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) throw missing(rootView, R.id.content_layout);
        TextView invoiceCodeText = ViewBindings.findChildViewById(rootView, R.id.invoice_code_text);
        if (invoiceCodeText == null) throw missing(rootView, R.id.invoice_code_text);
        // invoice_date_text and due_date_text are also ids in the invoice details layout; each
        // binding searches only beneath its own root, so the shared names do not clash.
        TextView invoiceDateText = ViewBindings.findChildViewById(rootView, R.id.invoice_date_text);
        if (invoiceDateText == null) throw missing(rootView, R.id.invoice_date_text);
        TextView dueDateText = ViewBindings.findChildViewById(rootView, R.id.due_date_text);
        if (dueDateText == null) throw missing(rootView, R.id.due_date_text);
        TextView dueTotalText = ViewBindings.findChildViewById(rootView, R.id.due_total_text);
        if (dueTotalText == null) throw missing(rootView, R.id.due_total_text);
        TextView paymentsMadeText = ViewBindings.findChildViewById(rootView, R.id.payments_made_text);
        if (paymentsMadeText == null) throw missing(rootView, R.id.payments_made_text);
        EditText amountInput = ViewBindings.findChildViewById(rootView, R.id.amount_input);
        if (amountInput == null) throw missing(rootView, R.id.amount_input);
        TextView cardText = ViewBindings.findChildViewById(rootView, R.id.card_text);
        if (cardText == null) throw missing(rootView, R.id.card_text);
        Button payButton = ViewBindings.findChildViewById(rootView, R.id.pay_button);
        if (payButton == null) throw missing(rootView, R.id.pay_button);
        // Argument order must follow the constructor; several neighbouring parameters are
        // TextViews, so a swap would compile and bind the wrong view.
        return new FragmentInvoicePaymentBinding((LinearLayout) rootView, toolbar, headerSection, contentLayout, invoiceCodeText, invoiceDateText, dueDateText, dueTotalText, paymentsMadeText, amountInput, cardText, payButton);
    }

    /**
     * Returned for the caller to throw; the message carries the resource name of the missing id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
