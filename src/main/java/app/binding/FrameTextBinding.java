/*
 * Binds a FrameLayout containing one required text view. The one-argument inflate delegates to
 * inflateInto with no parent. inflateInto builds the tree, optionally attaches it and calls bind,
 * which throws a NullPointerException naming the id when the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final TextView text;

  private FrameTextBinding(FrameLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so no parent supplies layout params and the
   * root stays detached.
   */
  public static FrameTextBinding inflate(LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws.
   */
  public static FrameTextBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(2131558633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FrameTextBinding.bind(root);
  }

  public static FrameTextBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131363173;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, text);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
