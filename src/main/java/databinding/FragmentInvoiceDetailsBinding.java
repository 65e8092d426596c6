/*
 * Binds every view of the invoice details screen once, so the owning screen can fill header texts,
 * the item list and the totals column through fields. Only the three-argument inflate exists; it
 * inflates, optionally attaches, and passes the root to bind, which resolves 27 ids in a fixed
 * order and fails on the first missing one. The loading section is the only nested binding: its
 * container is found here and handed to SectionBinding to wrap. Once built, an instance holds
 * nothing beyond these final references.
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
 * View binding of res/layout/fragment_invoice_details.xml (the build has no binding generator): the invoice details screen.
 */
public final class FragmentInvoiceDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast requires the layout's top view to be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    /**
     * Built from the view under loading_layout rather than looked up directly; what it exposes is
     * defined by SectionBinding.
     */
    public final SectionBinding loadingLayout;
    public final Button viewPdfButton;
    /**
     * Bound like any other field: all the views below are looked up from the root, not from this
     * container, so they need not be its children.
     */
    public final LinearLayout contentContainer;
    public final TextView orderNoText;
    public final TextView statusTitle;
    public final TextView statusText;
    public final TextView trackingStatusText;
    public final TextView dueDateTitle;
    /**
     * Bound separately from dueDateTitle and dueDateText, so the layout must keep all three ids.
     */
    public final TextView dueDateLabel;
    public final TextView dueDateText;
    public final TextView purchaseCodeText;
    public final TextView invoiceDateText;
    public final TextView salesOrderText;
    public final TextView paymentMethodText;
    public final TextView receivedItemsCountText;
    /**
     * Both buttons are typed Button; a view of another class under either id makes bind throw
     * ClassCastException at that lookup, not the NullPointerException used for absent ids.
     */
    public final Button trackOrderButton;
    public final Button refreshButton;
    public final RecyclerView invoiceItemsList;
    /**
     * The totals column, shippingRateText through outstandingBalanceText, is bound as independent
     * TextViews; this class does no arithmetic, so any relation between them, such as a balance
     * following from total and payments, is up to whoever sets their text.
     */
    public final TextView shippingRateText;
    public final TextView salesTaxText;
    public final TextView couponDiscountText;
    /**
     * Bound apart from discountsText, so the label and the amount are separate views that can be
     * changed independently.
     */
    public final TextView discountsLabel;
    public final TextView discountsText;
    public final TextView totalRateText;
    public final TextView paymentsReceivedText;
    public final TextView outstandingBalanceText;

    private FragmentInvoiceDetailsBinding(LinearLayout rootView, Toolbar toolbar, SectionBinding loadingLayout, Button viewPdfButton, LinearLayout contentContainer, TextView orderNoText, TextView statusTitle, TextView statusText, TextView trackingStatusText, TextView dueDateTitle, TextView dueDateLabel, TextView dueDateText, TextView purchaseCodeText, TextView invoiceDateText, TextView salesOrderText, TextView paymentMethodText, TextView receivedItemsCountText, Button trackOrderButton, Button refreshButton, RecyclerView invoiceItemsList, TextView shippingRateText, TextView salesTaxText, TextView couponDiscountText, TextView discountsLabel, TextView discountsText, TextView totalRateText, TextView paymentsReceivedText, TextView outstandingBalanceText) {
        this.rootView = rootView;
        // The private constructor only stores references; all checking happens in bind, so it
        // never receives a null view.
        this.toolbar = toolbar;
        this.loadingLayout = loadingLayout;
        this.viewPdfButton = viewPdfButton;
        this.contentContainer = contentContainer;
        this.orderNoText = orderNoText;
        this.statusTitle = statusTitle;
        this.statusText = statusText;
        this.trackingStatusText = trackingStatusText;
        this.dueDateTitle = dueDateTitle;
        this.dueDateLabel = dueDateLabel;
        this.dueDateText = dueDateText;
        this.purchaseCodeText = purchaseCodeText;
        this.invoiceDateText = invoiceDateText;
        this.salesOrderText = salesOrderText;
        this.paymentMethodText = paymentMethodText;
        this.receivedItemsCountText = receivedItemsCountText;
        this.trackOrderButton = trackOrderButton;
        this.refreshButton = refreshButton;
        this.invoiceItemsList = invoiceItemsList;
        this.shippingRateText = shippingRateText;
        this.salesTaxText = salesTaxText;
        this.couponDiscountText = couponDiscountText;
        this.discountsLabel = discountsLabel;
        this.discountsText = discountsText;
        this.totalRateText = totalRateText;
        this.paymentsReceivedText = paymentsReceivedText;
        this.outstandingBalanceText = outstandingBalanceText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No one-argument overload exists here, so callers must supply parent and attachToParent; the
     * root is inflated unattached and added by hand only when asked, which needs a non-null
     * parent.
     */
    public static FragmentInvoiceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invoice_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInvoiceDetailsBinding bind(View rootView) {
        // Each lookup searches below rootView and is checked before the next, so the first missing
        // id in this order is the one reported; e.g. a layout lacking both refresh_button and
        // total_rate_text fails naming refresh_button.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        // Looked up as a plain View because only its presence is checked here; the null check
        // comes first so a missing section is reported under loading_layout before SectionBinding
        // ever receives it.
        View loadingLayoutView = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
        if (loadingLayoutView == null) throw missing(rootView, R.id.loading_layout);
        SectionBinding loadingLayout = SectionBinding.bind(loadingLayoutView);
        Button viewPdfButton = ViewBindings.findChildViewById(rootView, R.id.view_pdf_button);
        if (viewPdfButton == null) throw missing(rootView, R.id.view_pdf_button);
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) throw missing(rootView, R.id.content_container);
        TextView orderNoText = ViewBindings.findChildViewById(rootView, R.id.order_no_text);
        if (orderNoText == null) throw missing(rootView, R.id.order_no_text);
        TextView statusTitle = ViewBindings.findChildViewById(rootView, R.id.status_title);
        if (statusTitle == null) throw missing(rootView, R.id.status_title);
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) throw missing(rootView, R.id.status_text);
        TextView trackingStatusText = ViewBindings.findChildViewById(rootView, R.id.tracking_status_text);
        if (trackingStatusText == null) throw missing(rootView, R.id.tracking_status_text);
        TextView dueDateTitle = ViewBindings.findChildViewById(rootView, R.id.due_date_title);
        if (dueDateTitle == null) throw missing(rootView, R.id.due_date_title);
        TextView dueDateLabel = ViewBindings.findChildViewById(rootView, R.id.due_date_label);
        if (dueDateLabel == null) throw missing(rootView, R.id.due_date_label);
        TextView dueDateText = ViewBindings.findChildViewById(rootView, R.id.due_date_text);
        if (dueDateText == null) throw missing(rootView, R.id.due_date_text);
        TextView purchaseCodeText = ViewBindings.findChildViewById(rootView, R.id.purchase_code_text);
        if (purchaseCodeText == null) throw missing(rootView, R.id.purchase_code_text);
        TextView invoiceDateText = ViewBindings.findChildViewById(rootView, R.id.invoice_date_text);
        if (invoiceDateText == null) throw missing(rootView, R.id.invoice_date_text);
        TextView salesOrderText = ViewBindings.findChildViewById(rootView, R.id.sales_order_text);
        if (salesOrderText == null) throw missing(rootView, R.id.sales_order_text);
        TextView paymentMethodText = ViewBindings.findChildViewById(rootView, R.id.payment_method_text);
        if (paymentMethodText == null) throw missing(rootView, R.id.payment_method_text);
        TextView receivedItemsCountText = ViewBindings.findChildViewById(rootView, R.id.received_items_count_text);
        if (receivedItemsCountText == null) throw missing(rootView, R.id.received_items_count_text);
        Button trackOrderButton = ViewBindings.findChildViewById(rootView, R.id.track_order_button);
        if (trackOrderButton == null) throw missing(rootView, R.id.track_order_button);
        Button refreshButton = ViewBindings.findChildViewById(rootView, R.id.refresh_button);
        if (refreshButton == null) throw missing(rootView, R.id.refresh_button);
        // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
        RecyclerView invoiceItemsList = ViewBindings.findChildViewById(rootView, R.id.invoice_items_list);
        if (invoiceItemsList == null) throw missing(rootView, R.id.invoice_items_list);
        TextView shippingRateText = ViewBindings.findChildViewById(rootView, R.id.shipping_rate_text);
        if (shippingRateText == null) throw missing(rootView, R.id.shipping_rate_text);
        TextView salesTaxText = ViewBindings.findChildViewById(rootView, R.id.sales_tax_text);
        if (salesTaxText == null) throw missing(rootView, R.id.sales_tax_text);
        TextView couponDiscountText = ViewBindings.findChildViewById(rootView, R.id.coupon_discount_text);
        if (couponDiscountText == null) throw missing(rootView, R.id.coupon_discount_text);
        TextView discountsLabel = ViewBindings.findChildViewById(rootView, R.id.discounts_label);
        if (discountsLabel == null) throw missing(rootView, R.id.discounts_label);
        TextView discountsText = ViewBindings.findChildViewById(rootView, R.id.discounts_text);
        if (discountsText == null) throw missing(rootView, R.id.discounts_text);
        TextView totalRateText = ViewBindings.findChildViewById(rootView, R.id.total_rate_text);
        if (totalRateText == null) throw missing(rootView, R.id.total_rate_text);
        TextView paymentsReceivedText = ViewBindings.findChildViewById(rootView, R.id.payments_received_text);
        if (paymentsReceivedText == null) throw missing(rootView, R.id.payments_received_text);
        TextView outstandingBalanceText = ViewBindings.findChildViewById(rootView, R.id.outstanding_balance_text);
        if (outstandingBalanceText == null) throw missing(rootView, R.id.outstanding_balance_text);
        // Arguments follow the constructor's parameter order exactly; since many are TextViews,
        // swapping two would still compile and silently put a view in the wrong field.
        return new FragmentInvoiceDetailsBinding((LinearLayout) rootView, toolbar, loadingLayout, viewPdfButton, contentContainer, orderNoText, statusTitle, statusText, trackingStatusText, dueDateTitle, dueDateLabel, dueDateText, purchaseCodeText, invoiceDateText, salesOrderText, paymentMethodText, receivedItemsCountText, trackOrderButton, refreshButton, invoiceItemsList, shippingRateText, salesTaxText, couponDiscountText, discountsLabel, discountsText, totalRateText, paymentsReceivedText, outstandingBalanceText);
    }

    /**
     * Builds rather than throws the exception so call sites can write throw missing(...) on one
     * line; the message turns the int id into its resource name, e.g. one ending in
     * id/refresh_button.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
