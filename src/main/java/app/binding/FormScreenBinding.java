/*
 * Gives typed, direct access to the views of a layout containing buttons, check boxes, text input
 * fields, nested containers, a scroll view, a toolbar and text labels. inflate creates the view
 * tree from one fixed layout resource, optionally adds it to a parent, and passes its root to
 * bind. bind can also wrap a tree inflated by other code. It looks up each required view in a set
 * order, then either hands them all to the private constructor or throws for the first id it
 * cannot resolve. The resulting object only stores references and never changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once, and the only constructor is private, so callers obtain an
 * instance solely through inflate or bind.
 */
public final class FormScreenBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null on a constructed instance, since bind calls the constructor only
   * after every lookup returned a view; callers can use the fields without null checks.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final CheckBox checkBoxFour;

  @NonNull
  public final CheckBox checkBoxFive;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final TextInputEditText inputFieldOne;

  @NonNull
  public final TextInputEditText inputFieldTwo;

  @NonNull
  public final TextInputEditText inputFieldThree;

  @NonNull
  public final TextInputEditText inputFieldFour;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextInputEditText inputFieldFive;

  @NonNull
  public final TextInputEditText inputFieldSix;

  @NonNull
  public final TextInputEditText inputFieldSeven;

  /**
   * Containers are exposed the same way as leaf widgets. A container whose visibility is GONE is
   * still found by bind, but deleting one from the layout makes every bind throw.
   */
  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final FrameLayout frameLayoutThree;

  @NonNull
  public final FrameLayout frameLayoutFour;

  @NonNull
  public final FrameLayout frameLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final FrameLayout frameLayoutSix;

  @NonNull
  public final LinearLayout linearLayoutSix;

  @NonNull
  public final FrameLayout frameLayoutSeven;

  @NonNull
  public final FrameLayout frameLayoutEight;

  @NonNull
  public final LinearLayout linearLayoutSeven;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  @NonNull
  public final RelativeLayout relativeLayoutThree;

  @NonNull
  public final RelativeLayout relativeLayoutFour;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the AndroidX AppCompat Toolbar, which does not extend the platform
   * android.widget.Toolbar, so a layout using the platform class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as TextInputLayout, so the view under its id must be that class or a subclass; a
   * plain layout there fails the cast in bind.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * label1 through label10 are resolved in that order, which is also ascending id order, so when
   * several labels are missing the lowest-numbered one is reported.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  /**
   * Typed as View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  /**
   * Only stores what it is given. The argument list is positional and has many neighbours of the
   * same type, so reordering parameters here without reordering the call in bind would compile and
   * silently swap views.
   */
  private FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull Button secondaryButton, @NonNull CheckBox checkBoxOne,
      @NonNull CheckBox checkBoxTwo, @NonNull CheckBox checkBoxThree,
      @NonNull CheckBox checkBoxFour, @NonNull CheckBox checkBoxFive,
      @NonNull LinearLayout linearLayoutOne, @NonNull TextInputEditText inputFieldOne,
      @NonNull TextInputEditText inputFieldTwo, @NonNull TextInputEditText inputFieldThree,
      @NonNull TextInputEditText inputFieldFour, @NonNull TextView captionText,
      @NonNull TextInputEditText inputFieldFive, @NonNull TextInputEditText inputFieldSix,
      @NonNull TextInputEditText inputFieldSeven, @NonNull FrameLayout frameLayoutOne,
      @NonNull LinearLayout linearLayoutTwo, @NonNull FrameLayout frameLayoutTwo,
      @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutFour,
      @NonNull FrameLayout frameLayoutThree, @NonNull FrameLayout frameLayoutFour,
      @NonNull FrameLayout frameLayoutFive, @NonNull LinearLayout linearLayoutFive,
      @NonNull FrameLayout frameLayoutSix, @NonNull LinearLayout linearLayoutSix,
      @NonNull FrameLayout frameLayoutSeven, @NonNull FrameLayout frameLayoutEight,
      @NonNull LinearLayout linearLayoutSeven, @NonNull RelativeLayout relativeLayoutOne,
      @NonNull RelativeLayout relativeLayoutTwo, @NonNull RelativeLayout relativeLayoutThree,
      @NonNull RelativeLayout relativeLayoutFour, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextInputLayout inputLayout, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7,
      @NonNull TextView label8, @NonNull TextView label9, @NonNull TextView label10,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxFour = checkBoxFour;
    this.checkBoxFive = checkBoxFive;
    this.linearLayoutOne = linearLayoutOne;
    this.inputFieldOne = inputFieldOne;
    this.inputFieldTwo = inputFieldTwo;
    this.inputFieldThree = inputFieldThree;
    this.inputFieldFour = inputFieldFour;
    this.captionText = captionText;
    this.inputFieldFive = inputFieldFive;
    this.inputFieldSix = inputFieldSix;
    this.inputFieldSeven = inputFieldSeven;
    this.frameLayoutOne = frameLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.frameLayoutTwo = frameLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutFour = linearLayoutFour;
    this.frameLayoutThree = frameLayoutThree;
    this.frameLayoutFour = frameLayoutFour;
    this.frameLayoutFive = frameLayoutFive;
    this.linearLayoutFive = linearLayoutFive;
    this.frameLayoutSix = frameLayoutSix;
    this.linearLayoutSix = linearLayoutSix;
    this.frameLayoutSeven = frameLayoutSeven;
    this.frameLayoutEight = frameLayoutEight;
    this.linearLayoutSeven = linearLayoutSeven;
    this.relativeLayoutOne = relativeLayoutOne;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.relativeLayoutThree = relativeLayoutThree;
    this.relativeLayoutFour = relativeLayoutFour;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.inputLayout = inputLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.dividerView = dividerView;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return; the value is the exact view
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Combines inflation and binding; parent may be null only when attachToParent is false, because
   * attaching calls parent.addView without a check.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the inflated root, which bind must receive instead of the parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception for a missing view propagates from here, after root may already sit inside
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Resolves each required view by id beneath rootView and returns a binding only when all were
   * found; otherwise it throws NullPointerException naming the first missing id. Each generic
   * lookup result is cast to its local variable's type, so a view of the wrong class throws
   * ClassCastException at that line instead.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every failed check uses break to leave this block, skipping the constructor call. Because id
    // was assigned just before the failing lookup, the code after the block knows which view was
    // absent.
    missingId: {
      // Lookups run in ascending numeric id order, so when several views are missing the reported
      // one is the lowest id among them; the others stay unreported until it is restored.
      id = 2131361948;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131361957;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361981;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131361985;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Example: if every view before this point exists and this check box is missing, id equals
      // this value at the break. The remaining lookups are skipped, and the exception message
      // carries this id's resource name.
      id = 2131362013;
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = 2131362015;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = 2131362019;
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = 2131362029;
      CheckBox checkBoxFour = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFour == null) {
        break missingId;
      }

      id = 2131362036;
      CheckBox checkBoxFive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFive == null) {
        break missingId;
      }

      id = 2131362098;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      // A plain EditText under one of these ids fails the cast to TextInputEditText at assignment,
      // before the null check runs.
      id = 2131362179;
      TextInputEditText inputFieldOne = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldOne == null) {
        break missingId;
      }

      id = 2131362184;
      TextInputEditText inputFieldTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldTwo == null) {
        break missingId;
      }

      id = 2131362189;
      TextInputEditText inputFieldThree = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldThree == null) {
        break missingId;
      }

      id = 2131362194;
      TextInputEditText inputFieldFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldFour == null) {
        break missingId;
      }

      id = 2131362198;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362201;
      TextInputEditText inputFieldFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldFive == null) {
        break missingId;
      }

      id = 2131362205;
      TextInputEditText inputFieldSix = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldSix == null) {
        break missingId;
      }

      id = 2131362206;
      TextInputEditText inputFieldSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldSeven == null) {
        break missingId;
      }

      id = 2131362486;
      FrameLayout frameLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = 2131362487;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = 2131362505;
      FrameLayout frameLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTwo == null) {
        break missingId;
      }

      id = 2131362506;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = 2131362514;
      LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = 2131362521;
      FrameLayout frameLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutThree == null) {
        break missingId;
      }

      id = 2131362523;
      FrameLayout frameLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFour == null) {
        break missingId;
      }

      id = 2131362527;
      FrameLayout frameLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFive == null) {
        break missingId;
      }

      id = 2131362540;
      LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = 2131362550;
      FrameLayout frameLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSix == null) {
        break missingId;
      }

      id = 2131362552;
      LinearLayout linearLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSix == null) {
        break missingId;
      }

      id = 2131362566;
      FrameLayout frameLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSeven == null) {
        break missingId;
      }

      id = 2131362569;
      FrameLayout frameLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutEight == null) {
        break missingId;
      }

      id = 2131362580;
      LinearLayout linearLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeven == null) {
        break missingId;
      }

      id = 2131362848;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = 2131362858;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = 2131362867;
      RelativeLayout relativeLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThree == null) {
        break missingId;
      }

      id = 2131362868;
      RelativeLayout relativeLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFour == null) {
        break missingId;
      }

      // Only the platform ScrollView or its subclasses match; NestedScrollView would not, since it
      // extends FrameLayout rather than ScrollView.
      id = 2131362994;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363011;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363061;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363263;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131363268;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131363290;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131363360;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131363361;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131363431;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131363442;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131363445;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131363459;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131363460;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = 2131363546;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast happens last, so a root of the
      // wrong class shows up as ClassCastException only once all child views were found.
      return new FormScreenBinding((ConstraintLayout) rootView, primaryButton, titleText,
          subtitleText, secondaryButton, checkBoxOne, checkBoxTwo, checkBoxThree, checkBoxFour,
          checkBoxFive, linearLayoutOne, inputFieldOne, inputFieldTwo, inputFieldThree,
          inputFieldFour, captionText, inputFieldFive, inputFieldSix, inputFieldSeven,
          frameLayoutOne, linearLayoutTwo, frameLayoutTwo, linearLayoutThree, linearLayoutFour,
          frameLayoutThree, frameLayoutFour, frameLayoutFive, linearLayoutFive, frameLayoutSix,
          linearLayoutSix, frameLayoutSeven, frameLayoutEight, linearLayoutSeven, relativeLayoutOne,
          relativeLayoutTwo, relativeLayoutThree, relativeLayoutFour, scrollView, toolbar,
          inputLayout, label1, label2, label3, label4, label5, label6, label7, label8, label9,
          label10, dividerView);
    }
    // getResourceName converts the saved id into a package:type/entry string so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; only one missing view is reported per
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
