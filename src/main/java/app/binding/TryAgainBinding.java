/*
 * Binds the try-again section's row and button by id under a given root and fails as soon as
 * either is absent. A caller passes the section's inflated root to bind, which looks up llTryAgain
 * and then btnTryAgain. getRoot hands back that same root, so the whole section can be shown or
 * hidden as one view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included try-again section (res/layout/try_again.xml): shown when a list
 * could not be loaded, with a button to load it again.
 */
public final class TryAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final Button btnTryAgain;

  private TryAgainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTryAgain, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.llTryAgain = llTryAgain;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryAgainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labelled block to the one throw below. Because id is set
    // before each search, it still holds the id that failed, so the message names the first view
    // that was missing.
    missingId: {
      id = R.id.llTryAgain;
      LinearLayout llTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgain == null) {
        break missingId;
      }
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }
      return new TryAgainBinding((LinearLayout) rootView, llTryAgain, btnTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
