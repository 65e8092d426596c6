/*
 * Binds one order history row: code, total, date, tracking status and PO number texts, a details
 * container, and three actions that are TextViews rather than Buttons. Only the parented inflate
 * is offered, which fits a row created inside its list; bind resolves all nine children in one
 * constructor call.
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
 * View binding of res/layout/order_history.xml (the build has no binding generator): one row of
 * the order history, with its details part that opens when the row is expanded.
 */
public final class OrderHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView orderCode;
    public final TextView totalRate;
    public final TextView orderDate;
    public final TextView trackingStatus;
    public final TextView poNumber;
    /**
     * Kept as its own LinearLayout field so a caller can show or hide it apart from the summary
     * texts.
     */
    public final LinearLayout detailsLayout;
    public final TextView viewInfoButton;
    public final TextView trackOrderButton;
    public final TextView reorderButton;

    private OrderHistoryBinding(LinearLayout rootView, TextView orderCode, TextView totalRate, TextView orderDate,
            TextView trackingStatus, TextView poNumber, LinearLayout detailsLayout, TextView viewInfoButton,
            TextView trackOrderButton, TextView reorderButton) {
        this.rootView = rootView;
        this.orderCode = orderCode;
        this.totalRate = totalRate;
        this.orderDate = orderDate;
        this.trackingStatus = trackingStatus;
        this.poNumber = poNumber;
        this.detailsLayout = detailsLayout;
        this.viewInfoButton = viewInfoButton;
        this.trackOrderButton = trackOrderButton;
        this.reorderButton = reorderButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // For list rows the parent is the RecyclerView and attach should be false, because the
        // RecyclerView adds rows itself; the parent still supplies layout params here.
        View root = inflater.inflate(R.layout.order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderHistoryBinding bind(View rootView) {
        // Java evaluates arguments left to right, so ids are checked in constructor order and the
        // first missing one throws. T for each require is inferred from the matching parameter
        // type, so a view of the wrong class fails with ClassCastException at this call.
        return new OrderHistoryBinding((LinearLayout) rootView, require(rootView, R.id.orderCode),
                require(rootView, R.id.totalRate), require(rootView, R.id.orderDate),
                require(rootView, R.id.trackingStatus), require(rootView, R.id.poNumber),
                require(rootView, R.id.detailsLayout), require(rootView, R.id.viewInfoButton),
                require(rootView, R.id.trackOrderButton), require(rootView, R.id.reorderButton));
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
