/*
 * Gives typed, final references to a form layout rooted in a ConstraintLayout: a button, three
 * text inputs, a LinearLayout, two radio buttons, a radio group and a toolbar. inflate builds the
 * tree and passes its root to bind; bind resolves the nine views by resource ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The binding only holds
 * references, so listeners and input handling are left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button submitButton;
  public final TextInputEditText nameEditText;
  public final TextInputEditText emailEditText;
  public final TextInputEditText phoneEditText;
  public final LinearLayout optionsLayout;
  /**
   * firstRadio, secondRadio and radioGroup are looked up independently; bind does not check that
   * the buttons sit inside the group.
   */
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final RadioGroup radioGroup;
  public final Toolbar toolbar;

  /**
   * Three parameters are TextInputEditTexts and two are RadioButtons, so the order must match the
   * call in bind; a swap compiles but binds the wrong view.
   */
  private PaymentFormBinding(ConstraintLayout rootView, Button submitButton,
      TextInputEditText nameEditText, TextInputEditText emailEditText,
      TextInputEditText phoneEditText, LinearLayout optionsLayout, RadioButton firstRadio,
      RadioButton secondRadio, RadioGroup radioGroup, Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.phoneEditText = phoneEditText;
    this.optionsLayout = optionsLayout;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentFormBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that bind gets the layout root rather than parent; attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentFormBinding bind(final View rootView) {
    // Tracks the ID of the current lookup; if the email input is missing, for example, id is
    // 2131362193 on leaving the block and the phone, layout, radio, group and toolbar lookups
    // never run.
    int id;
    missingId: {
      id = 2131361988;
      final Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362190;
      final TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = 2131362193;
      final TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = 2131362194;
      final TextInputEditText phoneEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = 2131362483;
      final LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = 2131362821;
      final RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131362824;
      final RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131362840;
      final RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131363020;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the ConstraintLayout cast of rootView is the final
      // check.
      return new PaymentFormBinding((ConstraintLayout) rootView, submitButton, nameEditText,
          emailEditText, phoneEditText, optionsLayout, firstRadio, secondRadio, radioGroup,
          toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
