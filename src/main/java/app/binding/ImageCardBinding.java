/*
 * Wraps an included image card whose root is a FrameLayout. The parent binding supplies that root
 * to bind, since there is no inflate here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root of the included image card; the parent layout binds it through this class.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ImageCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // The cast is the only check; a root of another type fails with ClassCastException.
    return new ImageCardBinding((FrameLayout) rootView);
  }
}
