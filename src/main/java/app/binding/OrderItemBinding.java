/*
 * Binds order_item: bind hands the root to the constructor, which casts it to LinearLayout and
 * then fills each field through find, in field order from the icon to the bundle list. find throws
 * on the first id with no matching child, so a partially bound object is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Holds the views of order_item: one line of an order, with its bundle components below.
 */
public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemDescription;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvBundleComponents;


  private OrderItemBinding(@NonNull View rootView) {
    // The root cast comes first, so a wrong root type fails before any child is searched.
    this.rootView = (LinearLayout) rootView;
    // T in find is inferred from the field type, so a view of another class under one of these ids
    // fails with ClassCastException at the assignment, not with find's message.
    this.ivItemIcon = find(rootView, R.id.ivItemIcon);
    this.tvItemName = find(rootView, R.id.tvItemName);
    this.tvItemDescription = find(rootView, R.id.tvItemDescription);
    this.tvQuantity = find(rootView, R.id.tvQuantity);
    this.tvUnitPrice = find(rootView, R.id.tvUnitPrice);
    this.tvTotal = find(rootView, R.id.tvTotal);
    this.ivArrow = find(rootView, R.id.ivArrow);
    this.rvBundleComponents = find(rootView, R.id.rvBundleComponents);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; when attaching is asked for, the root is added by hand, so bind
    // still gets the order_item root.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    return new OrderItemBinding(rootView);
  }

  /** A view the layout lacks fails here, naming its id. */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
