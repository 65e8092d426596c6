/*
 * Wraps a ConstraintLayout whose single required child is a text view. bind finds that child by id
 * and throws a NullPointerException naming the id if it is absent. inflate builds the layout
 * detached, optionally attaches it, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView textView;

  private ConstraintTextBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView on it throws.
   */
  public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ConstraintTextBinding.bind(root);
  }

  public static ConstraintTextBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131363498;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ConstraintTextBinding((ConstraintLayout) rootView, textView);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
