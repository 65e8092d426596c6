/*
 * Binds the search_panel layout: a FrameLayout root holding an EditText, a LinearLayout and three
 * TextViews named tile4, tile6 and tile5. Either inflate overload hands the new tree to bind. bind
 * resolves the five ids in a fixed order and throws a NullPointerException naming the first one
 * not found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText accQueryEdit;

  @NonNull
  public final LinearLayout panelList;

  @NonNull
  public final TextView tile4;

  @NonNull
  public final TextView tile6;

  @NonNull
  public final TextView tile5;

  private SearchPanelBinding(@NonNull FrameLayout rootView, @NonNull EditText accQueryEdit,
      @NonNull LinearLayout panelList, @NonNull TextView tile4, @NonNull TextView tile6,
      @NonNull TextView tile5) {
    this.rootView = rootView;
    this.accQueryEdit = accQueryEdit;
    this.panelList = panelList;
    this.tile4 = tile4;
    this.tile6 = tile6;
    this.tile5 = tile5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the next line rather than by the inflater, so it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.acc_query_edit;
      EditText accQueryEdit = ViewBindings.findChildViewById(rootView, id);
      if (accQueryEdit == null) {
        break missingId;
      }

      // The assignment casts whatever view carries panel_list in this layout to LinearLayout, and
      // a different class throws ClassCastException here.
      id = R.id.panel_list;
      LinearLayout panelList = ViewBindings.findChildViewById(rootView, id);
      if (panelList == null) {
        break missingId;
      }

      // The tile lookups run in the order 4, 6, 5, matching the constructor's parameter order. If
      // tile6 and tile5 are both missing, only tile6 is reported.
      id = R.id.tile4;
      TextView tile4 = ViewBindings.findChildViewById(rootView, id);
      if (tile4 == null) {
        break missingId;
      }

      id = R.id.tile6;
      TextView tile6 = ViewBindings.findChildViewById(rootView, id);
      if (tile6 == null) {
        break missingId;
      }

      id = R.id.tile5;
      TextView tile5 = ViewBindings.findChildViewById(rootView, id);
      if (tile5 == null) {
        break missingId;
      }

      // All five views were found. The root must be a FrameLayout for this cast.
      return new SearchPanelBinding((FrameLayout) rootView, accQueryEdit, panelList, tile4, tile6,
          tile5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
