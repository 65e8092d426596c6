/*
 * Binds a RelativeLayout-rooted layout holding two text input fields, a button, a checkbox, an
 * image, two linear layouts and two text views to final fields. inflate builds the tree from a
 * fixed layout, optionally adds it to a parent, and hands the root to bind, which checks the
 * children in order and constructs the instance only after the last one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the RelativeLayout root and its nine required child views, each looked up once in bind.
 */
public final class FormBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button done;

  public final TextInputEditText editEmail;

  public final TextInputEditText editPassword;

  public final ImageView image;

  public final LinearLayout leftInputs;

  public final LinearLayout rightInputs;

  public final TextView text;

  /** Opens sign-up. */
  public final TextView tvReg;

  /** Shows the password in plain text while checked. */
  public final CheckBox cbShowPassword;

  /**
   * Argument order must match the call in bind; text and tvReg share a type, as do editEmail and
   * editPassword, so a swap would still compile but cross the fields.
   */
  private FormBinding2(RelativeLayout rootView, Button done, TextInputEditText editEmail,
      TextInputEditText editPassword, ImageView image, LinearLayout leftInputs,
      LinearLayout rightInputs, TextView text, TextView tvReg, CheckBox cbShowPassword) {
    this.rootView = rootView;
    this.done = done;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.image = image;
    this.leftInputs = leftInputs;
    this.rightInputs = rightInputs;
    this.text = text;
    this.tvReg = tvReg;
    this.cbShowPassword = cbShowPassword;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation unless attachToParent asks for addView,
   * which then needs a non-null parent; a later bind failure leaves the added root in place.
   */
  public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558570, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding2 bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // On the first null result, break leaves the block with id set to that view's ID, so the
    // exception below names it; views after it are not looked up.
    missingId: {
      id = 2131361964;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = 2131362193;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = 2131362194;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = 2131362397;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362522;
      LinearLayout leftInputs = ViewBindings.findChildViewById(rootView, id);
      if (leftInputs == null) {
        break missingId;
      }

      id = 2131362523;
      LinearLayout rightInputs = ViewBindings.findChildViewById(rootView, id);
      if (rightInputs == null) {
        break missingId;
      }

      id = 2131363498;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // These two lookups take their IDs from the app's R class by name instead of numeric
      // literals; the missing-view path works the same with either form.
      id = com.elteren.teldevik.R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = com.elteren.teldevik.R.id.cb_show_password;
      CheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      // The root cast throws ClassCastException only after all nine lookups succeed.
      return new FormBinding2((RelativeLayout) rootView, done, editEmail, editPassword, image,
          leftInputs, rightInputs, text, tvReg, cbShowPassword);
    }
    // The resource name of the last ID tried, which is the missing one, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
