/*
 * Gives typed, final references to a ConstraintLayout-rooted item layout with one image and four
 * text views. inflate builds the tree and passes its root to bind, which resolves each view by
 * resource ID and throws a NullPointerException naming the first missing one, so instances never
 * hold null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView iconImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView footerText;

  /**
   * Four parameters are TextViews, so the order here must match bind's call; a swap compiles and
   * binds the wrong text view.
   */
  private SummaryItemBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText,
      TextView subtitleText, TextView valueText, TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation keeps the layout root as the view bind receives; a true attachToParent
    // needs a non-null parent.
    final View root = inflater.inflate(2131558660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryItemBinding bind(final View rootView) {
    // Assigned before every lookup so the error path reports the view that ended the block; the
    // lookups stop at the first null.
    int id;
    missingId: {
      id = 2131362418;
      final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363152;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363306;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363309;
      final TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363310;
      final TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new SummaryItemBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
          valueText, footerText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
