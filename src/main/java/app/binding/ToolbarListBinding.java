/*
 * Binds a ConstraintLayout screen with a button, an included section wrapped in SectionBinding, a
 * RecyclerView and a toolbar. inflate creates the tree detached, attaches it to parent on request
 * and calls bind. bind checks the four children in order, wraps the section view only once it is
 * found, and throws a NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final Button button;

  /**
   * A nested binding built from the view found under its id, rather than the view itself.
   */
  public final SectionBinding sectionBinding;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ToolbarListBinding(ConstraintLayout rootView, Button button, SectionBinding sectionBinding,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.sectionBinding = sectionBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ToolbarListBinding.bind(root);
  }

  /**
   * If the section view is missing, id is 2131362583 at the break and SectionBinding.bind is never
   * called; if it is present, its bind runs before the list and toolbar are searched.
   */
  public static ToolbarListBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131361991;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362583;
      View _sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (_sectionBinding == null) {
        break missingId;
      }
      SectionBinding sectionBinding = SectionBinding.bind(_sectionBinding);

      id = 2131362892;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363014;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after all four children are resolved.
      return new ToolbarListBinding((ConstraintLayout) rootView, button, sectionBinding, recyclerView, toolbar);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
