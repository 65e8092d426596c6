/*
 * Binds an included section whose one child of interest is the loader frame, so a list screen can
 * show or hide it while data loads. bind takes the already-inflated root, requires fl_loader
 * beneath it and throws with that id's resource name if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included section layout: the loader frame shown while a list loads.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoader;

  private SectionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoader) {
    this.rootView = rootView;
    this.flLoader = flLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loader;
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, id);
      if (flLoader == null) {
        break missingId;
      }

      // Both the root and the loader are FrameLayouts; a root of another type fails at this cast.
      return new SectionBinding((FrameLayout) rootView, flLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
