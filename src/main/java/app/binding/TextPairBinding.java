/*
 * Binds a layout with a LinearLayout root holding two text views: inflate creates the tree, and
 * bind finds both views by id and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  private TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewFirst,
      @NonNull TextView textViewSecond) {
    this.rootView = rootView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-specific layout params and is never
   * attached.
   */
  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558628, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If the first text view is missing, id keeps its value at the break and the second lookup
    // never runs.
    missingId: {
      id = 2131363320;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = 2131363321;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new TextPairBinding((LinearLayout) rootView, textViewFirst, textViewSecond);
    }
    // The saved id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
