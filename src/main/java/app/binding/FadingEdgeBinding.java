/*
 * Wraps the fading_edge layout's root as a plain View. There are no child fields and no cast, so
 * bind accepts any view and cannot fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of the fading_edge layout: the shade over the bottom of a scrolled sheet.
 */
public final class FadingEdgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FadingEdgeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * false returns the layout's root itself, and attaching is done by hand. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static FadingEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fading_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadingEdgeBinding bind(@NonNull View rootView) {
    return new FadingEdgeBinding(rootView);
  }
}
