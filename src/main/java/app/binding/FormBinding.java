/*
 * Binds a form screen rooted in a ConstraintLayout and exposes eighteen required children: five
 * Material text input fields, a check box, five linear layouts, a toolbar, a text input layout,
 * four text views and a divider. inflate creates the view tree without attaching it, adds it to
 * parent on request, and passes it to bind. bind resolves every child by id in a fixed order and
 * builds the binding only if all are present. The first missing child stops the process with a
 * NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {

  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  /**
   * The lookup result is cast to TextInputEditText, so a view of another type under the same id
   * fails with ClassCastException during bind.
   */
  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText addressInput;

  public final TextInputEditText noteInput;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final LinearLayout fourthLayout;

  public final LinearLayout fifthLayout;

  public final Toolbar toolbar;

  /**
   * A child of its own, looked up by its own id rather than derived from any of the five input
   * fields.
   */
  public final TextInputLayout inputLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView hintText;

  /**
   * Typed as plain View, so bind performs no cast on it.
   */
  public final View divider;

  /**
   * Called only from bind after all eighteen lookups returned non-null, which makes every public
   * field non-null.
   */
  private FormBinding(ConstraintLayout rootView, CheckBox checkBox, TextInputEditText nameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText addressInput,
      TextInputEditText noteInput, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, Toolbar toolbar,
      TextInputLayout inputLayout, TextView titleText, TextView subtitleText, TextView labelText,
      TextView hintText, View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.noteInput = noteInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.toolbar = toolbar;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * inflate is called with attachToRoot false so the returned view is the form's root rather than
   * parent; attaching is then done with addView, which needs a non-null parent when attachToParent
   * is true.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FormBinding.bind(root);
  }

  /**
   * Lookups run in the order the fields are declared; on the first null, the labelled break skips
   * the constructor and leaves id at the failing child. For example, if the name field is found
   * but the email field is absent, id is 2131362188, the exception carries its resource name, and
   * later children are never searched.
   */
  public static FormBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131362028;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362181;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362188;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362189;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362194;
      TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131362207;
      TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131362497;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362517;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362521;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362523;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131362570;
      LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131363013;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363062;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363154;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363432;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363498;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363512;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363595;
      // No cast, unlike the other lookups, so any view carrying this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast comes only after every child check, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view exception.
      return new FormBinding((ConstraintLayout) rootView, checkBox, nameInput, emailInput, phoneInput,
          addressInput, noteInput, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          toolbar, inputLayout, titleText, subtitleText, labelText, hintText, divider);
    }

    // Shared exit for every break; getResourceName maps the last assigned id to its name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
