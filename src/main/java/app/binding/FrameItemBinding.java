/*
 * Binds the video banner row's image and title, found by id in the constructor, under a
 * FrameLayout root. inflate builds the row and bind only casts it and constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elteren.teldevik.R;

/**
 * The views of item_video_banner, a category video banner row of the product list.
 */
public final class FrameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * iconView is bound to banner_image and labelView to banner_title. Both come from findViewById
   * on the root, with no check for a missing id.
   */
  private FrameItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.iconView = rootView.findViewById(R.id.banner_image);
    this.labelView = rootView.findViewById(R.id.banner_title);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row's own root, and attaching is by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameItemBinding bind(@NonNull View rootView) {
    return new FrameItemBinding((FrameLayout) rootView);
  }
}
