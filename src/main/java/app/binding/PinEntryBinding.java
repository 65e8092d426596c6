/*
 * Binds pin_entry: a root LinearLayout with two text views, an image view and a PinEntryEditText
 * from com.alimuzaffar.lib.pin. bind resolves them in that order inside a labeled block and
 * returns the binding from inside it. Any null lookup breaks out to the code below, which turns
 * the id it then holds into a NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;

/**
 * Holds the views of pin_entry: the sign-up step where the SMS code sent to the mobile number is
 * typed (back arrow, the text naming the number, the code field and the resend link).
 */
public final class PinEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final PinEntryEditText pinEntry;

  private PinEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView hintText, @NonNull ImageView logoImage, @NonNull PinEntryEditText pinEntry) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.hintText = hintText;
    this.logoImage = logoImage;
    this.pinEntry = pinEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    // id starts at body_text, the first lookup, and each later assignment comes before its lookup,
    // so a break always leaves it on the view that was missing.
    int id = R.id.body_text;
    missingId: {
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) break missingId;
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) break missingId;
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) break missingId;
      id = R.id.pin_entry;
      // The PinEntryEditText type is inferred from the variable, so a plain EditText under
      // pin_entry fails with ClassCastException here.
      PinEntryEditText pinEntry = ViewBindings.findChildViewById(rootView, id);
      if (pinEntry == null) break missingId;
      return new PinEntryBinding((LinearLayout) rootView, bodyText, hintText, logoImage, pinEntry);
    }
    // Reached only after a break; with body_text and hint_text present but logo_image absent, the
    // message names logo_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
