/*
 * Wraps a view whose root is a FrameLayout; the class offers only bind, so callers pass an
 * existing view, which bind casts, throwing ClassCastException for any other root type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root of the nested overlay item; the parent layout binds it through this class.
 */
public final class NestedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NestedItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedItemBinding bind(@NonNull View rootView) {
    return new NestedItemBinding((FrameLayout) rootView);
  }
}
