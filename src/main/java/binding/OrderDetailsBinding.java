/*
 * Collects the order details screen's views in its constructor, in declaration order, through
 * find, which throws naming the first absent id. The contentLoading block is a nested binding. Its
 * root comes from the outer lookup, and its flLoader is then searched only inside that block. bind
 * adds no checks of its own and only runs the constructor, so every failure surfaces as the
 * constructor's exception. inflate creates the view unattached and adds it to the parent when
 * asked.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Holds the views of order_details: one order's header, actions and lines.
 */
public final class OrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ContentLoadingBinding contentLoading;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtInvoice;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtContactEmail;

  @NonNull
  public final TextView tvViewPdf;

  @NonNull
  public final Button btnViewTracking;

  @NonNull
  public final Button btnViewInvoice;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final RecyclerView rvItems;


  /**
   * Assignments run top to bottom. A missing view stops construction at that field, so later
   * fields are never looked up.
   */
  private OrderDetailsBinding(@NonNull View rootView) {
    // The cast runs first, so a root that is not a LinearLayout fails before any lookup.
    this.rootView = (LinearLayout) rootView;
    this.toolbar = find(rootView, R.id.toolbar);
    // The block is found in the outer tree, then handed to the nested binding, which casts its
    // root to FrameLayout.
    this.contentLoading = new ContentLoadingBinding(find(rootView, R.id.contentLoading));
    this.content = find(rootView, R.id.content);
    this.txtOrderId = find(rootView, R.id.txtOrderId);
    this.txtOrderStatus = find(rootView, R.id.txtOrderStatus);
    this.txtInvoice = find(rootView, R.id.txtInvoice);
    this.txtAmount = find(rootView, R.id.txtAmount);
    this.txtDate = find(rootView, R.id.txtDate);
    this.txtContactName = find(rootView, R.id.txtContactName);
    this.txtAddress = find(rootView, R.id.txtAddress);
    this.txtPhone = find(rootView, R.id.txtPhone);
    this.txtContactEmail = find(rootView, R.id.txtContactEmail);
    this.tvViewPdf = find(rootView, R.id.tvViewPdf);
    this.btnViewTracking = find(rootView, R.id.btnViewTracking);
    this.btnViewInvoice = find(rootView, R.id.btnViewInvoice);
    this.tvCancelOrder = find(rootView, R.id.tvCancelOrder);
    this.rvItems = find(rootView, R.id.rvItems);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_details, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    return new OrderDetailsBinding(rootView);
  }

  /** A view the layout lacks fails here, naming its id. */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    // The generic type comes from the assigned field; a view of another type fails with
    // ClassCastException at that assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The views of the contentLoading block. */
  public static final class ContentLoadingBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout flLoader;


    /**
     * Package-private, so only code in this package builds it. It reuses the outer find, so a
     * missing flLoader is reported by its id the same way.
     */
    ContentLoadingBinding(@NonNull View rootView) {
      this.root = (FrameLayout) rootView;
      // The lookup is limited to the block's own descendants, so a flLoader elsewhere on the
      // screen does not satisfy it.
      this.flLoader = find(rootView, R.id.flLoader);
    }
  }
}
