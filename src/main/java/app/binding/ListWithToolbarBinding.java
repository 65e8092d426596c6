/*
 * Binds the list_with_toolbar layout, whose root is a ConstraintLayout, to a CheckBox, a divider
 * View, a RecyclerView, a Toolbar and two TextViews. inflate always inflates the tree detached and
 * then attaches it by hand if asked. bind then resolves the six children by id and throws a
 * NullPointerException naming the first one missing, so an instance never holds a null field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkTransport;

  /**
   * Typed as a plain View, so the lookup accepts any view class under dividerAdv.
   */
  @NonNull
  public final View dividerAdv;

  @NonNull
  public final RecyclerView rvAdvList;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final TextView tvMockupLabel2;

  @NonNull
  public final TextView tvMockupLabel3;

  private ListWithToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkTransport, @NonNull View dividerAdv, @NonNull RecyclerView rvAdvList,
      @NonNull Toolbar toolbarLayout, @NonNull TextView tvMockupLabel2,
      @NonNull TextView tvMockupLabel3) {
    this.rootView = rootView;
    this.checkTransport = checkTransport;
    this.dividerAdv = dividerAdv;
    this.rvAdvList = rvAdvList;
    this.toolbarLayout = toolbarLayout;
    this.tvMockupLabel2 = tvMockupLabel2;
    this.tvMockupLabel3 = tvMockupLabel3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the next line does it instead, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Here each field has exactly the same name as the resource id it is looked up by.
      id = R.id.checkTransport;
      CheckBox checkTransport = ViewBindings.findChildViewById(rootView, id);
      if (checkTransport == null) {
        break missingId;
      }

      id = R.id.dividerAdv;
      View dividerAdv = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdv == null) {
        break missingId;
      }

      id = R.id.rvAdvList;
      RecyclerView rvAdvList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The view under toolbarLayout must be the AppCompat Toolbar imported here, since the
      // assignment casts to it.
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvMockupLabel2;
      TextView tvMockupLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel2 == null) {
        break missingId;
      }

      id = R.id.tvMockupLabel3;
      TextView tvMockupLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMockupLabel3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Reached only after all six lookups
      // succeed.
      return new ListWithToolbarBinding((ConstraintLayout) rootView, checkTransport, dividerAdv,
          rvAdvList, toolbarLayout, tvMockupLabel2, tvMockupLabel3);
    }
    // id still holds the failed lookup's value, which getResourceName renders as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
