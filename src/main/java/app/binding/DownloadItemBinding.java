/*
 * Gives typed, final references to the views of a ConstraintLayout-rooted layout with a check box,
 * a frame, two images, a progress bar and three text views. inflate builds the tree and hands its
 * root to bind, which looks up each view by resource ID in a fixed order and throws a
 * NullPointerException naming the first ID that has no view, so returned instances never hold null
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final CheckBox checkBox;
  public final FrameLayout frameLayout;
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ProgressBar progressBar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView detailText;

  /**
   * Private, so the only instances are those bind builds after every lookup succeeded; the three
   * TextView parameters must keep bind's order, since swapping them still compiles.
   */
  private DownloadItemBinding(ConstraintLayout rootView, CheckBox checkBox,
      FrameLayout frameLayout, ImageView imageOne, ImageView imageTwo, ProgressBar progressBar,
      TextView titleText, TextView subtitleText, TextView detailText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DownloadItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so bind receives the layout root, not parent; attaching afterwards needs a
    // non-null parent.
    final View root = inflater.inflate(2131558659, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadItemBinding bind(final View rootView) {
    // Set before each lookup so that, after a break, it still holds the first ID that came back
    // null; getResourceName then turns it into the name shown in the exception.
    int id;
    missingId: {
      id = 2131362025;
      final CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362232;
      final FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362396;
      final ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131362439;
      final ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131362776;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363306;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363309;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363452;
      final TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; another root class
      // throws ClassCastException only after all eight lookups succeeded.
      return new DownloadItemBinding((ConstraintLayout) rootView, checkBox, frameLayout, imageOne,
          imageTwo, progressBar, titleText, subtitleText, detailText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
