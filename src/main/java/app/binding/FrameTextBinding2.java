/*
 * Binds the text banner row's one text view, banner_text, under a FrameLayout root. inflate builds
 * the row, and bind casts it and looks the text up in the constructor.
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
 * The text of item_text_banner, a text banner row of the product list.
 */
public final class FrameTextBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * The text is found with findViewById, with no check that the id exists.
   */
  private FrameTextBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.messageText = rootView.findViewById(R.id.banner_text);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row's root as the result, and attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull View rootView) {
    return new FrameTextBinding2((FrameLayout) rootView);
  }
}
