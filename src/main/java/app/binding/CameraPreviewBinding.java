/*
 * Binds the camera_preview layout, a CameraX PreviewView, five ImageViews, two TextViews and an
 * included sub-layout exposed as a NestedItemBinding, into final fields. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves the children one by one in
 * declaration order and constructs the binding only if every lookup succeeds. The root view must
 * be a RelativeLayout for the final cast. The nested binding is created in the middle of the
 * sequence, so a failure inside it surfaces before status_text and caption_text are checked.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  /**
   * Wraps the included sub-layout found under R.id.overlay_binding; views inside it are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final NestedItemBinding overlayBinding;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView captionText;

  private CameraPreviewBinding(@NonNull RelativeLayout rootView, @NonNull PreviewView previewView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull NestedItemBinding overlayBinding, @NonNull TextView statusText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.overlayBinding = overlayBinding;
    this.statusText = statusText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for LayoutParams;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A break from this block skips the return and reaches the throw with id naming the first view
    // not found; views after it are not looked up. For example, a missing preview_image_three
    // leaves the last three images, the overlay and both texts unsearched.
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The field imageOne is filled from R.id.thumbnail, while the other four images use
      // preview_image_ IDs.
      id = R.id.thumbnail;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.preview_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.preview_image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.preview_image_four;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.preview_image_five;
      ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.overlay_binding;
      // Looked up as a plain View because only the included layout's root is needed here;
      // NestedItemBinding.bind does the typed lookups inside it, and anything it throws passes out
      // of this method uncaught.
      View overlayBinding = ViewBindings.findChildViewById(rootView, id);
      if (overlayBinding == null) {
        break missingId;
      }
      NestedItemBinding binding_overlayBinding = NestedItemBinding.bind(overlayBinding);

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new CameraPreviewBinding((RelativeLayout) rootView, previewView, imageOne, imageTwo,
          imageThree, imageFour, imageFive, binding_overlayBinding, statusText, captionText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable; this line is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
