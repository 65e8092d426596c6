/*
 * Binds the main layout, keeping only its root ConstraintLayout and the bottom navigation view.
 * inflate builds the tree, optionally adding it to a parent, and bind checks for the bottom_nav
 * child before casting the root. A missing child is therefore reported by its resource name ahead
 * of a wrong root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of main, HomeActivity's shell: the nav host (looked up by HomeActivity itself)
 * and the bottom navigation bar.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final BottomNavigationView bottomNav;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so nothing can be attached, and the inflater has no
    // parent from which to derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.elteren.teldevik.R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Ids come from the fully qualified R class of the app package.
    int id = com.elteren.teldevik.R.id.bottom_nav;
    BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
    if (bottomNav == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MainBinding((ConstraintLayout) rootView, bottomNav);
  }
}
