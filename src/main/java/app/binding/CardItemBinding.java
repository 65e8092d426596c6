/*
 * Holds typed references to the views of the card_item layout: its CardView root, one
 * ConstraintLayout and seven TextViews. Callers can call inflate, which builds the layout and
 * passes its root to bind. They can also call bind directly on a root they already have. bind
 * looks up each child in a fixed order, stops at the first one that is absent, and throws an
 * exception that names it. The private constructor runs only after all eight lookups succeed, so
 * every final field is set exactly once and is never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  /**
   * The root is typed as CardView, so bind needs the layout's top view to be a CardView; any other
   * root fails the cast in bind with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with ID value_text.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Filled from the view with ID caption_text.
   */
  @NonNull
  public final TextView locationText;

  /**
   * Filled from the view with ID footer_text.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView badgeText;

  private CardItemBinding(@NonNull final CardView rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView dateText,
      @NonNull final TextView timeText, @NonNull final TextView locationText,
      @NonNull final TextView priceText, @NonNull final TextView badgeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.priceText = priceText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies the layout params; the root is then attached by hand when asked.
    final View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block. Because the block ends in a return,
    // the code after it runs only through a break.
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

      id = R.id.value_text;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      final TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      final TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      final TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new CardItemBinding((CardView) rootView, contentLayout, titleText, subtitleText,
          dateText, timeText, locationText, priceText, badgeText);
    }
    // Reached only through a break, so id is the first absent view in lookup order. For example,
    // if content_layout is present but title_text is not, the message names title_text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
