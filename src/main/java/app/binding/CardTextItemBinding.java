/*
 * Binds the card_text_item layout, a CardView root with one ImageView and two TextViews, into
 * final fields reached after inflate or bind. bind looks the three children up in order and builds
 * the binding only if all exist; otherwise it throws with the first missing ID's name. Fields and
 * IDs differ in name: iconImage comes from R.id.image_three and descriptionText from
 * R.id.text_five, IDs CardEditBinding also uses, each resolved only within the root passed in.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public final class CardTextItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private CardTextItemBinding(@NonNull CardView rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes LayoutParams from parent but does not attach; attachToParent true adds
    // the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null at any lookup breaks out with id set to that view; for example, a missing
    // item_title_text is reported by name and text_five is never searched.
    missingId: {
      id = R.id.image_three;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new CardTextItemBinding((CardView) rootView, iconImage, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
