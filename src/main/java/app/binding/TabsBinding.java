/*
 * Binds a RelativeLayout-rooted layout with a tab strip, two images, a frame, a plain view and an
 * included toolbar to final fields. inflate builds it from a fixed layout and optionally adds it
 * to a parent; bind finds the children in order, wraps the toolbar subtree in a ToolbarBinding,
 * and constructs the instance only after the last lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frame;

  public final AppCompatImageView image1;

  public final AppCompatImageView image2;

  public final TabLayout tabs;

  /**
   * Holds a nested binding: bind finds the toolbar's root by ID and passes it to
   * ToolbarBinding.bind, storing its result here rather than the raw view.
   */
  public final ToolbarBinding toolbar;

  /**
   * Typed as plain View, so a view of any class with this ID passes the lookup.
   */
  public final View view;

  private TabsBinding(RelativeLayout rootView, FrameLayout frame, AppCompatImageView image1,
      AppCompatImageView image2, TabLayout tabs, ToolbarBinding toolbar, View view) {
    this.rootView = rootView;
    this.frame = frame;
    this.image1 = image1;
    this.image2 = image2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the root is added before bind runs, so a failed bind leaves it in the
   * parent; parent must then be non-null.
   */
  public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabsBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131361841;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362420;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362425;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362997;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131363073;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called as soon as the toolbar view is found, before the final lookup of view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131363594;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new TabsBinding((RelativeLayout) rootView, frame, image1, image2, tabs,
          binding_toolbar, view);
    }
    // id names the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
