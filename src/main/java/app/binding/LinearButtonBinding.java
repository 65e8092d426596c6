/*
 * Binds a LinearLayout root with one required MaterialButton and exposes the root twice, as
 * rootView and as container. Only bind is offered, so the caller supplies an already inflated
 * view. A missing button raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final MaterialButton button;

  public final LinearLayout container;

  private LinearButtonBinding(LinearLayout rootView, MaterialButton button, LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both the button lookup and the root cast must succeed; a root that is not a LinearLayout
   * throws ClassCastException after the button is found.
   */
  public static LinearButtonBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131361987;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root view doubles as the container.
      return new LinearButtonBinding((LinearLayout) rootView, button, (LinearLayout) rootView);
    }

    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
