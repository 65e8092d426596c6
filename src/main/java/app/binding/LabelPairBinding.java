package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the two text views of R.layout.label_pair under a LinearLayout root.
 */
public final class LabelPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMallName;

  @NonNull
  public final TextView tvMallProfile;

  private LabelPairBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMallName,
      @NonNull TextView tvMallProfile) {
    this.rootView = rootView;
    this.tvMallName = tvMallName;
    this.tvMallProfile = tvMallProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.label_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws naming tv_mall_name if both views are absent, since that lookup runs first.
   */
  @NonNull
  public static LabelPairBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_mall_name;
      TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
      if (tvMallName == null) {
        break missingId;
      }

      id = R.id.tv_mall_profile;
      TextView tvMallProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMallProfile == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LabelPairBinding((LinearLayout) rootView, tvMallName, tvMallProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
