/*
 * Inflates or wraps a card-style form layout and exposes its thirteen required child views as
 * final public fields alongside the FrameLayout root. These include a button, a check box, a text
 * field and seven text labels. Callers either use inflate, which creates the view tree and passes
 * it to bind, or call bind directly on an existing tree. bind looks up each child by id and calls
 * the private constructor only when every lookup succeeds. A missing child ends binding with a
 * NullPointerException naming that child's resource, so a partially filled binding is never
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardFormBinding implements ViewBinding {

  /**
   * Kept private and typed as FrameLayout so getRoot returns the narrow type; bind casts the
   * supplied view to it, so a root of another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final Button button;

  public final CardView cardView;

  public final CheckBox checkBox;

  public final View divider;

  public final EditText editText;

  /**
   * A ConstraintLayout Group, which refers to other views by id to control them together rather
   * than containing them, yet is still required and looked up like any child.
   */
  public final Group group;

  public final TextView titleText;

  public final TextView summaryText;

  public final TextView detailText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView footerText;

  /**
   * Only bind calls this, after every view has been found non-null, so each field is non-null for
   * the life of the binding.
   */
  private CardFormBinding(FrameLayout rootView, Button button, CardView cardView, CheckBox checkBox,
      View divider, EditText editText, Group group, TextView titleText, TextView summaryText,
      TextView detailText, TextView amountText, TextView dateText, TextView statusText,
      TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.editText = editText;
    this.group = group;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * then adds it by hand; parent must be non-null when attachToParent is true, or addView throws.
   */
  public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final View root = inflater.inflate(2131558648, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardFormBinding.bind(root);
  }

  /**
   * Looks up the thirteen children in a fixed order inside the labelled block; the first null
   * lookup breaks out with id still set to that child's id. For example, if the button and card
   * view are found but the check box is absent, id is 2131362030 when the break runs, and later
   * children are never searched.
   */
  public static CardFormBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131361992;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362008;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362030;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362147;
      // The divider is kept as a plain View, so no cast is applied and any view type under this id
      // is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362180;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362306;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131363183;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363184;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131363254;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363255;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131363269;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363298;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363303;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast happens last, after the
      // children.
      return new CardFormBinding((FrameLayout) rootView, button, cardView, checkBox, divider, editText,
          group, titleText, summaryText, detailText, amountText, dateText, statusText, footerText);
    }

    // Runs only after a break; getResourceName turns the failing id into its resource name for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
