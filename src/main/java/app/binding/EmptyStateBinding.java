/*
 * Binds a RelativeLayout-rooted layout whose single required child is a text view, built either by
 * inflate or by bind on an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final TextView messageText;

  private EmptyStateBinding(RelativeLayout rootView, TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558592, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(final View rootView) {
    // With one lookup no labeled block is needed; the ID literal appears here and again in the
    // error path, so changing one means changing both.
    final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131363277);
    if (messageText == null) {
      String missingId;
      missingId = rootView.getResources().getResourceName(2131363277);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout or this cast throws ClassCastException.
    return new EmptyStateBinding((RelativeLayout) rootView, messageText);
  }
}
