/*
 * Binds the list layout, holding its FrameLayout root, a ConstraintLayout, a RecyclerView, four
 * TextViews and a plain divider View. Both inflate overloads end in bind, which checks the seven
 * ids in a fixed order. bind returns an instance only when all seven are found; otherwise it
 * throws a NullPointerException naming the earliest missing id in that order.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layTop;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final TextView tvMockupLabel1;

  @NonNull
  public final TextView tvMockupLabel2;

  @NonNull
  public final TextView tvMockupLabel3;

  @NonNull
  public final TextView tvMockupLabel4;

  /**
   * Typed as a plain View, so any view class under view_divide is accepted.
   */
  @NonNull
  public final View viewDivide;

  private ListBinding2(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layTop,
      @NonNull RecyclerView rvOrderList, @NonNull TextView tvMockupLabel1,
      @NonNull TextView tvMockupLabel2, @NonNull TextView tvMockupLabel3,
      @NonNull TextView tvMockupLabel4, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.layTop = layTop;
    this.rvOrderList = rvOrderList;
    this.tvMockupLabel1 = tvMockupLabel1;
    this.tvMockupLabel2 = tvMockupLabel2;
    this.tvMockupLabel3 = tvMockupLabel3;
    this.tvMockupLabel4 = tvMockupLabel4;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand on the next line rather than by the inflater. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Worked case: if tv_mockup_label3 and view_divide are both absent, the first four lookups
      // succeed and the fifth breaks out with id set to R.id.tv_mockup_label3. view_divide is then
      // never checked or reported.
      id = R.id.lay_top;
      ConstraintLayout layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      // The assignment casts to RecyclerView, so a view of another class under rv_order_list
      // throws ClassCastException rather than reporting the id as missing.
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_mockup_label1;
      TextView tvMockupLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_mockup_label2;
      TextView tvMockupLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_mockup_label3;
      TextView tvMockupLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_mockup_label4;
      TextView tvMockupLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel4 == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // Reached only with all seven views found. The root must be a FrameLayout or the cast
      // throws.
      return new ListBinding2((FrameLayout) rootView, layTop, rvOrderList, tvMockupLabel1,
          tvMockupLabel2, tvMockupLabel3, tvMockupLabel4, viewDivide);
    }
    // getResourceName turns the id of the failed lookup into the package:type/name text of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
