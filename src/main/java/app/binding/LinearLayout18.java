/*
 * Wraps an already inflated view whose root is a LinearLayout; bind does no child lookups and only
 * casts, so the only failure it can raise is a ClassCastException for another root type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root of the included row of the details layout.
 */
public final class LinearLayout18 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearLayout18(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayout18 bind(@NonNull View rootView) {
    return new LinearLayout18((LinearLayout) rootView);
  }
}
