/*
 * Binds one bundle component row, with its icon and four text views for name, description,
 * quantity and price. Unlike the sibling bindings, the lookups run in the constructor, so bind
 * simply constructs the holder and any missing view throws from there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Holds the views of bundle_component: one component of a bundled order line.
 */
public final class BundleComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComponentIcon;

  @NonNull
  public final TextView tvComponentName;

  @NonNull
  public final TextView tvComponentDescription;

  @NonNull
  public final TextView tvComponentQuantity;

  @NonNull
  public final TextView tvComponentPrice;


  /**
   * Fields are assigned in declaration order, so the icon's id is reported first when several
   * views are missing. The root cast needs a LinearLayout.
   */
  private BundleComponentBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.ivComponentIcon = find(rootView, R.id.ivComponentIcon);
    this.tvComponentName = find(rootView, R.id.tvComponentName);
    this.tvComponentDescription = find(rootView, R.id.tvComponentDescription);
    this.tvComponentQuantity = find(rootView, R.id.tvComponentQuantity);
    this.tvComponentPrice = find(rootView, R.id.tvComponentPrice);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bundle_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleComponentBinding bind(@NonNull View rootView) {
    // Returns a new holder on every call; nothing is cached on the view.
    return new BundleComponentBinding(rootView);
  }

  /** A view the layout lacks fails here, naming its id. */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    // A hit may be any descendant of the root; a miss throws with the id's resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
