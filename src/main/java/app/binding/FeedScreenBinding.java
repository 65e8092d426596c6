/*
 * Binds the feed_screen layout, whose LinearLayout root holds a card, ComposeViews, row layouts,
 * an image, a RecyclerView and eleven TextViews. inflate builds the layout unattached, adds it to
 * parent only on request, and passes the root to bind. bind runs 22 child lookups in a fixed order
 * and stops at the first that returns null, throwing with that view's resource name. Only when all
 * 22 succeed does the private constructor store them with the root in final fields, so a caller
 * holding an instance can use any field without a null check.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedScreenBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so feed_screen's top view must be a LinearLayout, or
   * binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView summaryCard;

  /**
   * The three ComposeViews are held as plain views; this binding finds them but does not set any
   * content on them.
   */
  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout middleRow;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final ComposeView chartCompose;

  @NonNull
  public final ComposeView filterCompose;

  /**
   * Stored as found; nothing here attaches an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ComposeView footerCompose;

  /**
   * Filled from heading_text, the same ID that ScreenDetailBinding.bind reads as statusText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * Filled from the view with ID code_text.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView tagText;

  /**
   * Eleven of these parameters are TextViews, so swapping two arguments still compiles and
   * silently puts the wrong view in a field. The call in bind must list them in exactly this
   * order.
   */
  private FeedScreenBinding(@NonNull final LinearLayout rootView,
      @NonNull final CardView summaryCard, @NonNull final ComposeView headerCompose,
      @NonNull final FrameLayout overlayFrame, @NonNull final ImageView avatarImage,
      @NonNull final LinearLayout topRow, @NonNull final LinearLayout middleRow,
      @NonNull final LinearLayout bottomRow, @NonNull final ComposeView chartCompose,
      @NonNull final ComposeView filterCompose, @NonNull final RecyclerView itemList,
      @NonNull final ComposeView footerCompose, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView dateText,
      @NonNull final TextView timeText, @NonNull final TextView ratingText,
      @NonNull final TextView countText, @NonNull final TextView statusText,
      @NonNull final TextView priceText, @NonNull final TextView descriptionText,
      @NonNull final TextView authorText, @NonNull final TextView tagText) {
    this.rootView = rootView;
    this.summaryCard = summaryCard;
    this.headerCompose = headerCompose;
    this.overlayFrame = overlayFrame;
    this.avatarImage = avatarImage;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.chartCompose = chartCompose;
    this.filterCompose = filterCompose;
    this.itemList = itemList;
    this.footerCompose = footerCompose;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.authorText = authorText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; attaching to parent is done
    // separately below.
    final View root = inflater.inflate(R.layout.feed_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedScreenBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups sets which view the error names. If both avatar_image and tag_text are
    // absent, the message names avatar_image, because it is looked up fourth and tag_text last.
    missingId: {
      id = R.id.summary_card;
      final CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.header_compose;
      final ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      final FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      final ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.top_row;
      final LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.middle_row;
      final LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      final LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.chart_compose;
      final ComposeView chartCompose = ViewBindings.findChildViewById(rootView, id);
      if (chartCompose == null) {
        break missingId;
      }

      id = R.id.filter_compose;
      final ComposeView filterCompose = ViewBindings.findChildViewById(rootView, id);
      if (filterCompose == null) {
        break missingId;
      }

      id = R.id.item_list;
      final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.footer_compose;
      final ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      // From here on, the text views are found by IDs that do not always match their field names:
      // heading_text fills titleText and code_text fills priceText.
      id = R.id.heading_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.feed_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.feed_date_text;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.feed_time_text;
      final TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.count_text;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.code_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.description_text;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.author_text;
      final TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      final TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one to one, with the root first.
      return new FeedScreenBinding((LinearLayout) rootView, summaryCard, headerCompose,
          overlayFrame, avatarImage, topRow, middleRow, bottomRow, chartCompose, filterCompose,
          itemList, footerCompose, titleText, subtitleText, dateText, timeText, ratingText,
          countText, statusText, priceText, descriptionText, authorText, tagText);
    }
    // Only a break reaches here, so id is the first lookup in the order above that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
