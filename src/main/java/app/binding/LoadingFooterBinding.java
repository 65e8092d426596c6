/*
 * Binds item_loading_footer: bind only casts the root, and the constructor fetches the message
 * view with findViewById, which searches the root and all its descendants and throws nothing when
 * the id is absent.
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
 * The views of item_loading_footer, the product list's loading footer.
 */
public final class LoadingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingMsg;

  private LoadingFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup result is stored as is, so the only exception bind can raise is the
    // ClassCastException from a root that is not a LinearLayout.
    this.tvLoadingMsg = rootView.findViewById(R.id.loading_message);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFooterBinding bind(@NonNull View rootView) {
    return new LoadingFooterBinding((LinearLayout) rootView);
  }
}
