/*
 * Binds the frame_container layout, a RelativeLayout root with a FrameLayout for content and an
 * included toolbar exposed as a SearchBarBinding. inflate builds the tree and passes it to bind.
 * bind finds content_frame, then the toolbar root, then lets SearchBarBinding.bind resolve the
 * toolbar's own children. Any miss at this level throws with the missing ID's name.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SearchBarBinding toolbarBinding;

  private FrameContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull SearchBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; the labeled block below breaks out with it still set, so the
    // throw can name the view that was not found.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; the typed wrapping is left to SearchBarBinding.bind, whose
      // exceptions pass out of this method uncaught.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SearchBarBinding binding_toolbar = SearchBarBinding.bind(toolbar);

      return new FrameContainerBinding((RelativeLayout) rootView, contentFrame, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
