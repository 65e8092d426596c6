/*
 * Binds the card_list_item layout, a ConstraintLayout root holding two card columns, a nested
 * RecyclerView, a FrameLayout, a bottom RelativeLayout and three TextViews, into typed final
 * fields. The three-argument inflate creates the tree and calls bind. bind checks each child ID in
 * order and constructs the binding only when every one resolves; the first miss ends the search
 * and is reported by name. itemLayout is not looked up at all but is the root itself, so it and
 * getRoot refer to the same view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final CardView leftCard;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final CardView rightCard;

  /**
   * Same object as rootView, so callers can reach the root either through this field or through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RecyclerView nestedList;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private CardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftContainer, @NonNull CardView leftCard,
      @NonNull ImageView thumbnail, @NonNull LinearLayout rightContainer,
      @NonNull CardView rightCard, @NonNull ConstraintLayout itemLayout,
      @NonNull RecyclerView nestedList, @NonNull FrameLayout frame,
      @NonNull RelativeLayout bottomBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.leftCard = leftCard;
    this.thumbnail = thumbnail;
    this.rightContainer = rightContainer;
    this.rightCard = rightCard;
    this.itemLayout = itemLayout;
    this.nestedList = nestedList;
    this.frame = frame;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only takes LayoutParams from parent; attachToParent
    // true calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The first null lookup breaks out with id still naming that view. For example, if bottom_bar
    // is absent, the seven lookups before it succeed, id is R.id.bottom_bar at the break, and the
    // message names bottom_bar; the three text views are not searched.
    missingId: {
      id = R.id.left_container;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_card;
      CardView leftCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.right_card;
      CardView rightCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches the root's descendants, not the root, so the
      // root is taken by casting. This cast runs before nested_list is checked, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.nested_list;
      RecyclerView nestedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (nestedList == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Title and subtitle use card_-prefixed IDs, distinct from the title_text and subtitle_text
      // IDs that SearchScreenBinding binds.
      id = R.id.card_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new CardListItemBinding((ConstraintLayout) rootView, leftContainer, leftCard,
          thumbnail, rightContainer, rightCard, itemLayout, nestedList, frame, bottomBar,
          titleText, subtitleText, footerText);
    }
    // Reached only through a break; getResourceName converts the last assigned id to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
