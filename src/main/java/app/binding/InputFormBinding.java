/*
 * Binds the input_form layout, whose ConstraintLayout root holds a Material TextInputEditText, two
 * Guidelines, an icon, a button row and three TextViews. inflate creates the layout unattached,
 * adds it to parent only when asked, and passes the root to bind. bind looks up the eight children
 * in a fixed order and throws on the first absent one, naming its resource ID. Only after all
 * eight are found are they stored in final fields, with the root, by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so input_form's top view must be one, or binding
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * Guidelines are views that only position siblings inside the ConstraintLayout. They must still
   * be present with their IDs, because bind treats them as required like any other child.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  private InputFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextInputEditText inputField, @NonNull final Guideline startGuideline,
      @NonNull final Guideline endGuideline, @NonNull final ImageView iconImage,
      @NonNull final LinearLayout buttonRow, @NonNull final TextView labelText,
      @NonNull final TextView hintText, @NonNull final TextView errorText) {
    // Stores the already-checked views; no checks happen here.
    this.rootView = rootView;
    this.inputField = inputField;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.buttonRow = buttonRow;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflate with false so the layout's own root comes back for bind, then attach to parent by
    // hand if requested.
    final View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order decides which view a failure names. If neither start_guideline nor
    // error_text exists, the message names start_guideline, the second lookup.
    missingId: {
      id = R.id.input_field;
      final TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      // The view with this ID must really be a Guideline; a view of another class fails the
      // assignment with ClassCastException instead of reaching the missing-view path.
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.icon_image;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.button_row;
      final LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.label_text;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      final TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.error_text;
      final TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new InputFormBinding((ConstraintLayout) rootView, inputField, startGuideline,
          endGuideline, iconImage, buttonRow, labelText, hintText, errorText);
    }
    // Only a break reaches here, so id is the first of the eight lookups that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
