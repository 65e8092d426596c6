/*
 * Binds the text_input_form layout, a RelativeLayout root with a Material TextInputEditText, two
 * LinearLayouts and two TextViews, into typed final fields. The inflate overloads create the tree
 * and call bind. bind looks up the five children in order and builds the binding only if each one
 * exists; otherwise the first missing ID is named in the thrown exception. The root must be a
 * RelativeLayout, checked by the cast after all lookups succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  private TextInputFormBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView labelText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root LayoutParams from parent; attaching is done
    // separately below and calls addView on parent, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.text_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The first null lookup breaks out with id still naming that view. For example, if
    // second_container is missing, input_field and first_container are found, the exception names
    // second_container, and label_text and hint_text are never searched.
    missingId: {
      id = R.id.input_field;
      // The view under input_field must be a TextInputEditText; a plain EditText there is found
      // but fails the cast with ClassCastException instead of reaching the null check.
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new TextInputFormBinding((RelativeLayout) rootView, inputField, firstContainer,
          secondContainer, labelText, hintText);
    }
    // Reached only by a break; getResourceName converts the last assigned id into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
