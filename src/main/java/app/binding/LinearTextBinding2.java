/*
 * Wraps an already inflated LinearLayout holding three TextViews. It offers only bind and no
 * inflate, so callers must supply the view tree themselves. bind takes the root as bodyLayout,
 * then finds first_text, second_text and third_text in that order, throwing with the first missing
 * ID's name.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // The root is reused as bodyLayout rather than looked up, so bodyLayout and getRoot return
      // the same view. This cast runs first, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new LinearTextBinding2((LinearLayout) rootView, bodyLayout, firstText, secondText,
          thirdText);
    }
    // id is always assigned here, because every break follows an id assignment; for example, a
    // missing second_text leaves id at R.id.second_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
