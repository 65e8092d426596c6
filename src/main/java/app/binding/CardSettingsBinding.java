/*
 * Gives typed access to the views of one inflated layout, so callers reach each widget through a
 * field instead of repeated lookups. inflate builds the view tree from a fixed layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind can also wrap a tree inflated
 * by other code. It resolves each required view by id in a fixed order and either passes all of
 * them to the private constructor or throws on the first one it cannot find. Because of this, no
 * instance ever exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references and nothing else; an instance only comes from bind, so each public field points
 * at a view found under the root when the binding was made.
 */
public final class CardSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and assigned once in the constructor; a new view tree needs a new
   * binding from inflate or bind rather than reassignment.
   */
  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final CardView cardViewFirst;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup and no narrower cast
   * can fail for it.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * From this field on, bind resolves ids through R.id constants instead of numeric literals; both
   * forms are plain ints passed to the same lookup.
   */
  @NonNull
  public final TextView tvYourBusinessHeading;

  @NonNull
  public final View sYourBusinessHeading;

  @NonNull
  public final TextView tvUpdateBusinessDetails;

  @NonNull
  public final View sUpdateBusinessDetails;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final CardView cvCustomerMode;

  @NonNull
  public final CardView cvCustomerModeOld;

  /**
   * Private so that bind is the only way in; it copies references without checks and relies on
   * bind having rejected every null first. Many parameters share a type, so changing their order
   * here without changing the call in bind would still compile and silently swap views.
   */
  private CardSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBoxFirst,
      @NonNull CheckBox checkBoxSecond, @NonNull CardView cardViewFirst,
      @NonNull CardView cardViewSecond, @NonNull RelativeLayout relativeLayout,
      @NonNull View viewFirst, @NonNull View viewSecond, @NonNull Toolbar toolbar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView tvYourBusinessHeading, @NonNull View sYourBusinessHeading, @NonNull TextView tvUpdateBusinessDetails, @NonNull View sUpdateBusinessDetails, @NonNull TextView tvDeleteAccount, @NonNull CardView cvCustomerMode, @NonNull CardView cvCustomerModeOld) {
    this.rootView = rootView;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.cardViewFirst = cardViewFirst;
    this.cardViewSecond = cardViewSecond;
    this.relativeLayout = relativeLayout;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.tvYourBusinessHeading = tvYourBusinessHeading;
    this.sYourBusinessHeading = sYourBusinessHeading;
    this.tvUpdateBusinessDetails = tvUpdateBusinessDetails;
    this.sUpdateBusinessDetails = sUpdateBusinessDetails;
    this.tvDeleteAccount = tvDeleteAccount;
    this.cvCustomerMode = cvCustomerMode;
    this.cvCustomerModeOld = cvCustomerModeOld;
  }

  /**
   * Returns the exact view bind received; the cast in bind ensures it is a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. The parent is passed to the inflater only so the
   * root gets layout parameters suited to that parent, and attaching is done separately.
   * attachToParent set to true requires a non-null parent, because parent.addView is called
   * directly.
   */
  @NonNull
  public static CardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent instead of the
    // inflated root, and bind needs the root itself.
    View root = inflater.inflate(2131558571, parent, false);
    if (attachToParent) {
      // Adding after inflation has the same effect as inflating attached, while root still refers
      // to the inflated layout.
      parent.addView(root);
    }
    // A missing view makes bind throw here, possibly after root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView by id, one after another, and builds the binding
   * only after all of them are found. The lookup is generic, so each result is cast to its local
   * variable's type. A view of the wrong class under an expected id fails with ClassCastException
   * at that assignment rather than with the missing-view error.
   */
  @NonNull
  public static CardSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each failed check jumps out of this labeled block past the return, with id still holding the
    // id just tried; the block cannot end normally because its last statement returns.
    missingId: {
      // id is overwritten before every lookup so that, wherever the block is left, it names the
      // view that was not found.
      id = 2131362014;
      CheckBox checkBoxFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFirst == null) {
        break missingId;
      }

      // Example: if the first check box exists but this one does not, id already holds this value,
      // the lookup yields null, the break leaves id unchanged for the error message, and no later
      // lookup runs.
      id = 2131362018;
      CheckBox checkBoxSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSecond == null) {
        break missingId;
      }

      id = 2131362116;
      CardView cardViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFirst == null) {
        break missingId;
      }

      id = 2131362117;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = 2131362856;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362913;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131362914;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = 2131363030;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363144;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363169;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363209;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363230;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363231;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363240;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131363345;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131363362;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131363408;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131363464;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131363465;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131363497;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131363513;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131363514;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131363523;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131363527;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_your_business_heading;
      TextView tvYourBusinessHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBusinessHeading == null) {
        break missingId;
      }

      id = R.id.s_your_business_heading;
      View sYourBusinessHeading = ViewBindings.findChildViewById(rootView, id);
      if (sYourBusinessHeading == null) {
        break missingId;
      }

      id = R.id.tv_update_business_details;
      TextView tvUpdateBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBusinessDetails == null) {
        break missingId;
      }

      id = R.id.s_update_business_details;
      View sUpdateBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (sUpdateBusinessDetails == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.cv_customer_mode;
      CardView cvCustomerMode = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomerMode == null) {
        break missingId;
      }

      id = R.id.cv_customer_mode_old;
      CardView cvCustomerModeOld = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomerModeOld == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast last, so a root of the wrong
      // class surfaces as ClassCastException only after all child views were found.
      return new CardSettingsBinding((ConstraintLayout) rootView, checkBoxFirst, checkBoxSecond,
          cardViewFirst, cardViewSecond, relativeLayout, viewFirst, viewSecond, toolbar, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11, textView12, textView13, textView14, textView15, textView16,
          tvYourBusinessHeading, sYourBusinessHeading, tvUpdateBusinessDetails, sUpdateBusinessDetails, tvDeleteAccount, cvCustomerMode, cvCustomerModeOld);
    }
    // Turns the saved numeric id into its resource name, in package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the block stops at the first null; fixing it
    // may reveal the next one on a later call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
