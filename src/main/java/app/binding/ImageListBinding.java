/*
 * Binds a ConstraintLayout holding an image button, a RecyclerView and a text view. inflate
 * creates the layout detached, attaches it when asked, then calls bind. bind resolves the three
 * children in order and throws a NullPointerException with the first missing child's resource
 * name, so a binding exists only when all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton imageButton;

  /**
   * Exposed as found; bind sets no adapter or layout manager, so the caller must configure it.
   */
  public final RecyclerView recyclerView;

  public final TextView textView;

  private ImageListBinding(ConstraintLayout rootView, ImageButton imageButton,
      RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final View root = inflater.inflate(2131558579, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageListBinding.bind(root);
  }

  /**
   * Checks run image button, list, then text; if the list is absent, id is 2131362910 at the break
   * and the text view is never searched.
   */
  public static ImageListBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131361963;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131362910;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363422;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageListBinding((ConstraintLayout) rootView, imageButton, recyclerView, textView);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
