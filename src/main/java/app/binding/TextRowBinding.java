/*
 * Binds a layout whose root is itself the only view, a single TextView for a sub-category row.
 * bind casts the root and the constructor stores that same object as both rootView and
 * messageText, so no child lookup happens and nothing can be reported missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elteren.teldevik.R;

/**
 * Holds the one text of item_sub_category, a sub-category row of the product list's drop-down
 * (ItemListAdapter).
 */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageText;

  private TextRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // messageText and getRoot() are the same object, so setting text through either changes the
    // same row.
    this.messageText = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    return new TextRowBinding((TextView) rootView);
  }
}
