/*
 * Binds the orders tab: a search input, a filter toggle and filter box with product code, date
 * range and apply and clear actions, and a swipe-to-refresh list with an empty-state text. Field
 * names drop the orders prefix that every layout id carries, so code reads searchInput while the
 * XML says ordersSearchInput. bind requires all eleven children, so any variant of the layout must
 * keep every one of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/orders_list.xml (the build has no binding generator): the orders tab,
 * with its search box, filter box and paged list.
 */
public final class OrdersListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchInput;
    public final TextView filterButton;
    public final LinearLayout filterBox;
    public final EditText productCodeInput;
    /**
     * The dates are TextViews rather than EditTexts, so they take no typed input and their text is
     * set from code.
     */
    public final TextView startDateText;
    public final TextView endDateText;
    public final TextView applyFilterButton;
    public final TextView clearFilterButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private OrdersListBinding(LinearLayout rootView, EditText searchInput, TextView filterButton,
            LinearLayout filterBox, EditText productCodeInput, TextView startDateText, TextView endDateText,
            TextView applyFilterButton, TextView clearFilterButton, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.filterButton = filterButton;
        this.filterBox = filterBox;
        this.productCodeInput = productCodeInput;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.applyFilterButton = applyFilterButton;
        this.clearFilterButton = clearFilterButton;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrdersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root; with attach true it is added to
        // parent after inflation, which needs a non-null parent.
        View root = inflater.inflate(R.layout.orders_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrdersListBinding bind(View rootView) {
        // Each id maps by position to a constructor parameter; adding a view means adding a field,
        // a parameter and a require call in the same slot, or views land in the wrong fields or
        // fail their inferred cast.
        return new OrdersListBinding((LinearLayout) rootView, require(rootView, R.id.ordersSearchInput),
                require(rootView, R.id.ordersFilterButton), require(rootView, R.id.ordersFilterBox),
                require(rootView, R.id.ordersProductCodeInput), require(rootView, R.id.ordersStartDate),
                require(rootView, R.id.ordersEndDate), require(rootView, R.id.ordersApplyFilter),
                require(rootView, R.id.ordersClearFilter), require(rootView, R.id.ordersSwipeRefresh),
                require(rootView, R.id.ordersRecyclerView), require(rootView, R.id.ordersEmptyText));
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
