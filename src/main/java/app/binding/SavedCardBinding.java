/*
 * Binds one saved-card row so the cards screen can set the brand icon and masked number, drive the
 * selection radio, show the expired label and hook up the remove button. inflate creates the row
 * detached and passes it to bind, which finds the five children in a fixed order. bind records
 * each id in a shared variable before its lookup, so a single failure path after the labeled block
 * can name whichever view was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of res/layout/saved_card.xml: one saved card row of the cards screen (brand icon,
 * masked number, select radio, expired label, remove button).
 */
public final class SavedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardBrandImage;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final ImageView removeButton;

  private SavedCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardBrandImage,
      @NonNull TextView cardNumberText, @NonNull RadioButton selectRadio,
      @NonNull TextView tvExpired, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.cardBrandImage = cardBrandImage;
    this.cardNumberText = cardNumberText;
    this.selectRadio = selectRadio;
    this.tvExpired = tvExpired;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs: any null lookup breaks out, skipping the
    // return, and control falls through to the throw with id still holding the view that failed.
    missingId: {
      id = R.id.cardBrandImage;
      ImageView cardBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandImage == null) {
        break missingId;
      }
      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }
      id = R.id.selectRadio;
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }
      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }
      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new SavedCardBinding((LinearLayout) rootView, cardBrandImage, cardNumberText,
          selectRadio, tvExpired, removeButton);
    }
    // Example: if tvExpired is absent, id holds R.id.tvExpired here, removeButton is never looked
    // up, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
