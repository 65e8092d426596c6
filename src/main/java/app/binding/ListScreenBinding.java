/*
 * Gives typed, final references to a screen rooted in a LinearLayout: a content ConstraintLayout,
 * a SwipeRefreshLayout, a RecyclerView, an image and a text view. inflate builds the tree and
 * passes its root to bind, which resolves each view by resource ID and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ConstraintLayout contentLayout;
  public final ImageView emptyImage;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView emptyText;

  /**
   * Only bind calls this, after all five lookups returned views, so no field is ever null.
   */
  private ListScreenBinding(LinearLayout rootView, ConstraintLayout contentLayout,
      ImageView emptyImage, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root for bind; addView then
    // attaches it, and needs parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(2131558521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(final View rootView) {
    // Assigned before each lookup, so after a break it holds the ID of the first view not found; a
    // missing RecyclerView, for example, leaves it at 2131362896 and skips the refresh layout and
    // text view lookups.
    int id;
    missingId: {
      id = 2131362061;
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362409;
      final ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131362896;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362995;
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363267;
      final TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; nothing checks this before the child lookups run.
      return new ListScreenBinding((LinearLayout) rootView, contentLayout, emptyImage, recyclerView,
          refreshLayout, emptyText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
