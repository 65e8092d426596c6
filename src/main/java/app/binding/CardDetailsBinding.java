/*
 * Gives typed, final references to the views of one inflated layout rooted in a LinearLayout,
 * covering its text inputs, expiry field, check box, radio button, row layouts and labels. An
 * instance comes either from inflate, which builds the tree from a layout resource and passes its
 * root to bind, or from bind directly on an existing tree. bind resolves every view by resource ID
 * and, at the first one it cannot find, throws a NullPointerException naming that ID. Because the
 * constructor is private and only bind calls it, every instance has all its fields set to non-null
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.elteren.teldevik.ui.widget.ExpiryDateEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailsBinding implements ViewBinding {
  /**
   * Private and typed as the root class; getRoot returns it, and bind casts the given view to
   * LinearLayout, so a layout with a different root class fails there with a ClassCastException.
   */
  private final LinearLayout rootView;
  public final Barrier barrier;
  public final CheckBox saveCheckBox;
  public final ConstraintLayout contentLayout;
  public final TextInputEditText numberEditText;
  public final TextInputEditText nameEditText;
  public final ExpiryDateEditText expiryEditText;
  public final Guideline guideline;
  public final ImageView iconImage;
  public final LinearLayout rowOneLayout;
  public final LinearLayout rowTwoLayout;
  public final LinearLayout rowThreeLayout;
  public final LinearLayout rowFourLayout;
  public final RadioButton defaultRadio;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final TextView labelFour;
  public final TextView labelFive;
  public final TextView labelSix;

  /**
   * Only bind calls this, after every lookup succeeded; six parameters are TextViews and five are
   * LinearLayouts, so arguments placed in the wrong order would still compile and bind the wrong
   * views.
   */
  private CardDetailsBinding(LinearLayout rootView, Barrier barrier, CheckBox saveCheckBox,
      ConstraintLayout contentLayout, TextInputEditText numberEditText,
      TextInputEditText nameEditText, ExpiryDateEditText expiryEditText, Guideline guideline,
      ImageView iconImage, LinearLayout rowOneLayout, LinearLayout rowTwoLayout,
      LinearLayout rowThreeLayout, LinearLayout rowFourLayout, RadioButton defaultRadio,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.saveCheckBox = saveCheckBox;
    this.contentLayout = contentLayout;
    this.numberEditText = numberEditText;
    this.nameEditText = nameEditText;
    this.expiryEditText = expiryEditText;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.rowOneLayout = rowOneLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.rowThreeLayout = rowThreeLayout;
    this.rowFourLayout = rowFourLayout;
    this.defaultRadio = defaultRadio;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardDetailsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs; with true, inflate would return parent instead. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(2131558591, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardDetailsBinding bind(final View rootView) {
    // Declared before the labeled block so it stays readable after a break; each step assigns it
    // just before its lookup, so on failure it holds the ID of the first missing view. If the
    // check box lookup returns null, for example, control leaves the block with id set to
    // 2131362027 and the remaining seventeen lookups never run.
    int id;
    missingId: {
      id = 2131361935;
      // Each cast assumes the view found under the ID is of the field's class; a view of another
      // class throws ClassCastException here instead of the missing-view error.
      final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362027;
      final CheckBox saveCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (saveCheckBox == null) {
        break missingId;
      }

      id = 2131362055;
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362182;
      final TextInputEditText numberEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = 2131362187;
      final TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = 2131362192;
      // The cast requires the view under this ID to be an ExpiryDateEditText or a subclass of it,
      // not a plain text input.
      final ExpiryDateEditText expiryEditText = (ExpiryDateEditText) ViewBindings.findChildViewById(rootView, id);
      if (expiryEditText == null) {
        break missingId;
      }

      id = 2131362300;
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362400;
      final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362485;
      final LinearLayout rowOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = 2131362499;
      final LinearLayout rowTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = 2131362512;
      final LinearLayout rowThreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = 2131362529;
      final LinearLayout rowFourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFourLayout == null) {
        break missingId;
      }

      id = 2131362820;
      final RadioButton defaultRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (defaultRadio == null) {
        break missingId;
      }

      id = 2131363198;
      final TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131363199;
      final TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131363234;
      final TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131363275;
      final TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131363428;
      final TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131363429;
      final TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views.
      return new CardDetailsBinding((LinearLayout) rootView, barrier, saveCheckBox, contentLayout,
          numberEditText, nameEditText, expiryEditText, guideline, iconImage, rowOneLayout,
          rowTwoLayout, rowThreeLayout, rowFourLayout, defaultRadio, labelOne, labelTwo, labelThree,
          labelFour, labelFive, labelSix);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // if the ID is unknown to rootView's resources it throws Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
