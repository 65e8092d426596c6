/*
 * Binds the category-filter screen's toolbar, chip group and two buttons into fields. inflate
 * builds the tree and bind finds each view by id inside a labeled block. The first missing view
 * breaks out of the block, so the one resource name built after it names that view. The binding is
 * created only when all four views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_category_filter: toolbar, category chips, clear and confirm buttons.
 */
public final class FragmentCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  private FragmentCategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ChipGroup chipGroup, @NonNull Button btnClear, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.chipGroup = chipGroup;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryFilterBinding bind(@NonNull View rootView) {
    // The 0 only satisfies Java's definite-assignment rule. id is set before every break, so 0
    // never reaches getResourceName.
    int id = 0;
    // Every break leaves id holding the lookup that failed; for example, a missing chip group
    // exits with id = R.id.category_filter_chips. The block ends in a return, so control reaches
    // the lines after it only through a break.
    missingId: {
      id = R.id.category_filter_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.category_filter_chips;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.category_filter_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.category_filter_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      return new FragmentCategoryFilterBinding((LinearLayout) rootView, toolbar, chipGroup, btnClear, btnConfirm);
    }
    // getResourceName gives the full name, in the form package:id/category_filter_chips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
