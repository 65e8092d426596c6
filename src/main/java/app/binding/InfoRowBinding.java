/*
 * Binds the info_row layout: a LinearLayout root around one ConstraintLayout and five TextViews.
 * inflate creates it unattached, optionally adds it to parent, and passes the root to bind. bind
 * finds the six children in a fixed order and throws on the first absent one, naming its ID. It
 * reads the same ID constants as CardItemBinding.bind, except badge_text and time_text. The field
 * names here match their IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so info_row's top view must be a LinearLayout or binding
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  private InfoRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView valueText,
      @NonNull final TextView captionText, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false keeps the returned view as info_row's own root; parent, if given, only supplies layout
    // params here.
    final View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw below. The labeled block lets all six
    // checks share one error path.
    missingId: {
      id = R.id.content_layout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Filled into valueText here; CardItemBinding.bind reads the same ID into its dateText.
      id = R.id.value_text;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      final TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new InfoRowBinding((LinearLayout) rootView, contentLayout, titleText, subtitleText,
          valueText, captionText, footerText);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. For example, if
    // footer_text is the only absent view, all five earlier lookups pass and the message names
    // footer_text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
