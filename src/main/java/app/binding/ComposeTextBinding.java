/*
 * Binds a ConstraintLayout screen holding a ComposeView and two text views. bind checks each
 * required child in order, reuses the root itself as the container field, and throws a
 * NullPointerException naming the first absent id. inflate creates the tree detached, optionally
 * attaches it to parent, then hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeTextBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  /**
   * Same object as rootView, so changes made through either reference affect the same layout.
   */
  public final ConstraintLayout container;

  public final TextView firstText;

  public final TextView secondText;

  private ComposeTextBinding(ConstraintLayout rootView, ComposeView composeView, ConstraintLayout container, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComposeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(2131558578, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ComposeTextBinding.bind(root);
  }

  /**
   * The ComposeView is checked before the text views, so if it and a text view are both missing,
   * the message names the ComposeView.
   */
  public static ComposeTextBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131362836;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // No lookup was made for the container, so id still held the ComposeView's id; it is
      // overwritten here before any further check can break.
      id = 2131363153;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363528;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ComposeTextBinding((ConstraintLayout) rootView, composeView, container, firstText, secondText);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
