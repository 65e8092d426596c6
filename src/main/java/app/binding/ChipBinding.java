/*
 * Wraps the item_category_chip layout, whose root view is itself the chip. Binding therefore needs
 * no lookup by id, and only the cast to Chip can fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.Chip;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the one chip of item_category_chip, a category on the category filter screen.
 */
public final class ChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip cpFilter;

  /**
   * Both fields hold the same Chip object, because the root is the chip the caller works with.
   */
  private ChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
    this.cpFilter = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_chip, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true is only valid with a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    return new ChipBinding((Chip) rootView);
  }
}
