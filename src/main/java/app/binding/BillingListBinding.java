/*
 * Binds the receipts list layout. inflate builds the tree and optionally adds it to a parent. bind
 * finds the empty-state text, the swipe-refresh container and the list, failing on the first
 * absent one in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/billing_list.xml (the build has no binding generator): the receipts list with pull to refresh.
 */
public final class BillingListBinding implements ViewBinding {
    /**
     * The root is a LinearLayout; bind casts to it, so any other root type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView emptyView;
    /**
     * The list is looked up from the root rather than from the refresh layout, so it is found at
     * any depth below the root.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private BillingListBinding(LinearLayout rootView, TextView emptyView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Setting attach to false keeps the parent's layout params on the root, and the addView
     * happens only when asked.
     */
    public static BillingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.billing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BillingListBinding bind(View rootView) {
        TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) throw missing(rootView, R.id.empty_view);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) throw missing(rootView, R.id.swipe_refresh);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) throw missing(rootView, R.id.recycler_view);
        return new BillingListBinding((LinearLayout) rootView, emptyView, swipeRefresh, recyclerView);
    }

    /**
     * Creates, but does not throw, the error naming the missing id's resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
