/*
 * Binds the list_item row: bind looks up the caption and then the thumbnail and wraps them with
 * the root, while inflate builds the row first and then delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of list_item: a category row's icon and caption.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView thumbnail;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.caption = caption;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Nested checks take the place of a labeled block. id is set before each lookup, so when
    // either view is null the fall-through below names that one; a found caption with a missing
    // thumbnail gives list_item_thumbnail.
    int id = R.id.list_item_caption;
    TextView caption = ViewBindings.findChildViewById(rootView, id);
    if (caption != null) {
      id = R.id.list_item_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail != null) {
        return new ListItemBinding((LinearLayout) rootView, caption, thumbnail);
      }
    }
    // Reached only when a lookup returned null, since the success path returns inside the inner
    // if.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
