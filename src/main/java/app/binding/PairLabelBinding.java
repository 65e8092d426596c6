/*
 * Binds the pair_label layout: a ConstraintLayout root with two TextViews. inflate builds the
 * layout unattached, optionally adds it to parent, and hands the root to bind. bind finds
 * primary_text and then secondary_text, and throws on the first one missing. An instance is built
 * only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairLabelBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so pair_label's top view must be one or binding
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private PairLabelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false returns the layout's own root for bind; parent only supplies layout params here.
    final View root = inflater.inflate(R.layout.pair_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairLabelBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // primary_text is checked first. If both views are absent, the message names primary_text.
    missingId: {
      id = R.id.primary_text;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new PairLabelBinding((ConstraintLayout) rootView, primaryText, secondaryText);
    }
    // Only a break reaches here, so id is the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
