/*
 * Binds the filters_bar layout: inflate builds it, and bind fetches its list and its clear text
 * view in a fixed order, throwing a NullPointerException that names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of filters_bar: the filter bar's group list and its clear button.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClear;

  private ListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing; for example, a found list with an absent clear view leaves filters_bar_clear.
    // The zero start value is overwritten before any break can happen.
    int id = 0;
    missingId: {
      id = R.id.filters_bar_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.filters_bar_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }
      // The root cast runs only after both children are found.
      return new ListBinding((RelativeLayout) rootView, recyclerView, tvClear);
    }
    // Reached only through a break, since a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
