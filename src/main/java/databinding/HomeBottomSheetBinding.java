/*
 * Binds the two views of the home bottom-sheet layout, an overlay frame and an avatar image, below
 * a LinearLayout root, and fails with a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elteren.teldevik.R;

/** Holds the views of R.layout.home_bottom_sheet, the sheet the home screen opens from its event. */
public final class HomeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView avatarImage;

  private HomeBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates detached with a null parent. No overload attaches the view, so the caller
    // must add the root itself.
    return bind(inflater.inflate(R.layout.home_bottom_sheet, null, false));
  }

  @NonNull
  public static HomeBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the shared throw at the end names the
    // failed lookup: overlay_frame if the first fails, or avatar_image if only the second does.
    int id = R.id.overlay_frame;
    FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
    if (overlayFrame != null) {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage != null) {
        // Reached only when both views were found. The cast requires the layout root to be a
        // LinearLayout.
        return new HomeBottomSheetBinding((LinearLayout) rootView, overlayFrame, avatarImage);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
