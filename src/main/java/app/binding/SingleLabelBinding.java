/*
 * Binds the single_label layout: a RelativeLayout root with one TextView. inflate creates the
 * layout unattached, adds it to parent if asked, and hands the root to bind. With only one child
 * to find, bind checks it directly instead of using a labeled block. It throws with the resource
 * name of single_label_text if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  private SingleLabelBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false returns the layout's own root for bind; parent only supplies layout params until it is
    // attached below.
    final View root = inflater.inflate(R.layout.single_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLabelBinding bind(@NonNull final View rootView) {
    final TextView labelText = ViewBindings.findChildViewById(rootView, R.id.single_label_text);
    if (labelText == null) {
      // The ID is fixed here, so the message always names single_label_text.
      final String missingId =
          rootView.getResources().getResourceName(R.id.single_label_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root to be a RelativeLayout, or binding throws ClassCastException.
    return new SingleLabelBinding((RelativeLayout) rootView, labelText);
  }
}
