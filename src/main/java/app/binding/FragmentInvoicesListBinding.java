/*
 * Binds the invoices tab's views into fields: the refresh layout, the list, the footer with its
 * checkbox, and the empty-state group with its text. inflate creates the tree, attaching it only
 * when asked, and passes it to bind. bind looks up each view by id in a fixed order and throws the
 * exception built by missing at the first one absent. The caller then switches between the list
 * and the empty state and reads the checkbox through this one binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_invoices_list.xml (the build has no binding generator): the invoices tab with
 * its "unpaid only" footer, pull to refresh and empty state.
 */
public final class FragmentInvoicesListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final LinearLayout footer;
    public final CheckBox cbShowUnpaidInvoices;
    public final LinearLayout emptyState;
    public final TextView emptyText;

    private FragmentInvoicesListBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView,
                                        LinearLayout footer, CheckBox cbShowUnpaidInvoices, LinearLayout emptyState, TextView emptyText) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.cbShowUnpaidInvoices = cbShowUnpaidInvoices;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false makes the inflater return the layout's root while parent still supplies its layout
     * params. The root is attached by hand, so attachToParent true needs a non-null parent.
     */
    public static FragmentInvoicesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invoices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is refresh layout, list, footer, checkbox, empty group, empty text. Only the first
     * missing id is reported, since each check throws before the next lookup runs. The root must
     * be a LinearLayout for the cast.
     */
    public static FragmentInvoicesListBinding bind(View rootView) {
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) throw missing(rootView, R.id.swipe_refresh);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) throw missing(rootView, R.id.recycler_view);
        LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
        if (footer == null) throw missing(rootView, R.id.footer);
        CheckBox cbShowUnpaidInvoices = ViewBindings.findChildViewById(rootView, R.id.cb_show_unpaid_invoices);
        if (cbShowUnpaidInvoices == null) throw missing(rootView, R.id.cb_show_unpaid_invoices);
        LinearLayout emptyState = ViewBindings.findChildViewById(rootView, R.id.empty_state);
        if (emptyState == null) throw missing(rootView, R.id.empty_state);
        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
        if (emptyText == null) throw missing(rootView, R.id.empty_text);
        return new FragmentInvoicesListBinding((LinearLayout) rootView, swipeRefresh, recyclerView, footer, cbShowUnpaidInvoices,
                emptyState, emptyText);
    }

    /**
     * Returns rather than throws, so the call sites read throw missing(...) and the compiler sees
     * that branch end. The text names the view as package:id/cb_show_unpaid_invoices, for example.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
