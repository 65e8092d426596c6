/*
 * Binds a ConstraintLayout-rooted layout to typed fields so callers reach its views without doing
 * their own lookups. inflate builds the view tree from a fixed layout resource, optionally adds it
 * to a parent, and hands the root to bind; bind can also be called on a tree built elsewhere. bind
 * finds each required child by resource ID in a fixed order and passes the included subtree to
 * LinearLayout18.bind. Only when every lookup succeeds does it call the private constructor, which
 * stores all references in final fields. Once built, the object holds no other state, and its
 * fields keep pointing at the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and every view field found by
 * lookup is non-null because bind throws before construction if any lookup fails.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the incoming view to ConstraintLayout, so a
   * root of another type fails with ClassCastException instead of the missing-view error.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier1;

  public final Barrier barrier2;

  /**
   * Not looked up by ID: bind casts rootView itself, so container and getRoot() refer to the same
   * view object.
   */
  public final ConstraintLayout container;

  public final EditText editSearch;

  public final FrameLayout frame;

  /**
   * bind looks this up with the same resource ID that WebViewBinding uses for endGuideline, and
   * guideline2 shares startGuideline's; an ID belongs to a resource name, not to one layout, so
   * the match between the two classes is expected.
   */
  public final Guideline guideline;

  public final Guideline guideline2;

  /**
   * A nested binding, not a view: bind locates the included subtree by ID, passes it to
   * LinearLayout18.bind and stores what that returns.
   */
  public final LinearLayout18 include;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  public final ImageView image4;

  public final ImageView image5;

  public final ImageView image6;

  public final ImageView image7;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final LinearLayout layout4;

  public final LinearLayout layout5;

  public final LinearLayout layout6;

  public final LinearLayout layout7;

  public final LinearLayout layout8;

  public final LinearLayout layout9;

  public final LinearLayout layout10;

  public final LinearLayout layout11;

  public final RelativeLayout screen;

  public final TextView text1;

  public final TextView text2;

  public final TextView textHash;

  public final TextView textHash2;

  public final TextView textHash3;

  public final TextView textHash4;

  public final TextView textHash5;

  public final TextView textHash6;

  public final TextView textHash7;

  public final TextView textHash8;

  public final TextView textHash9;

  public final TextView textHash10;

  public final TextView textHash11;

  public final TextView textHash12;

  public final TextView textHash13;

  public final TextView textHash14;

  public final TextView textHash15;

  public final TextView textHash16;

  public final TextView textHash17;

  public final TextView textHash18;

  /**
   * Private, so bind is the only path to an instance; the argument order must match the call in
   * bind exactly, because many parameters share a type and a swapped pair would still compile but
   * wire the wrong view to a field.
   */
  private DetailsBinding(ConstraintLayout rootView, Barrier barrier1, Barrier barrier2,
      ConstraintLayout container, EditText editSearch, FrameLayout frame, Guideline guideline,
      Guideline guideline2, LinearLayout18 include, ImageView image1, ImageView image2,
      ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7,
      LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
      LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8,
      LinearLayout layout9, LinearLayout layout10, LinearLayout layout11, RelativeLayout screen,
      TextView text1, TextView text2, TextView textHash, TextView textHash2, TextView textHash3,
      TextView textHash4, TextView textHash5, TextView textHash6, TextView textHash7,
      TextView textHash8, TextView textHash9, TextView textHash10, TextView textHash11,
      TextView textHash12, TextView textHash13, TextView textHash14, TextView textHash15,
      TextView textHash16, TextView textHash17, TextView textHash18) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.container = container;
    this.editSearch = editSearch;
    this.frame = frame;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.include = include;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.screen = screen;
    this.text1 = text1;
    this.text2 = text2;
    this.textHash = textHash;
    this.textHash2 = textHash2;
    this.textHash3 = textHash3;
    this.textHash4 = textHash4;
    this.textHash5 = textHash5;
    this.textHash6 = textHash6;
    this.textHash7 = textHash7;
    this.textHash8 = textHash8;
    this.textHash9 = textHash9;
    this.textHash10 = textHash10;
    this.textHash11 = textHash11;
    this.textHash12 = textHash12;
    this.textHash13 = textHash13;
    this.textHash14 = textHash14;
    this.textHash15 = textHash15;
    this.textHash16 = textHash16;
    this.textHash17 = textHash17;
    this.textHash18 = textHash18;
  }

  /**
   * Returns the root stored at construction, which is the same object as container.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent still supplies layout params to the root, then
   * adds the root only when asked; with attachToParent true, parent must be non-null or addView
   * throws NullPointerException.
   */
  public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558627, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the inflated root stays attached to parent
    // while the exception propagates.
    return bind(root);
  }

  /**
   * Each lookup assigns id before calling findChildViewById, so when a check breaks out of the
   * labeled block, id still holds the ID that was not found, and later views are never looked up.
   * Example: if image3 is absent, barrier1 through image2 are found, id is left at image3's value,
   * and the message names that resource.
   */
  public static DetailsBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A labeled block rather than a loop: break missingId skips the return and falls through to
    // the exception code below; the block can only end by return or break.
    missingId: {
      id = 2131361940;
      // findChildViewById searches the root's children and their descendants and returns null when
      // none has the ID; the result is cast to the declared type, so a view of the wrong class
      // raises ClassCastException here rather than a missing-view error.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = 2131361942;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = 2131362202;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = 2131362230;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362299;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362301;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362359;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs as soon as the include view is found, so whatever LinearLayout18.bind does with that
      // subtree happens before the remaining lookups below.
      LinearLayout18 binding_include = LinearLayout18.bind(include);

      id = 2131362395;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362410;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131362418;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131362426;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = 2131362438;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = 2131362440;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = 2131362539;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131362545;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131362558;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131362559;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131362561;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131362571;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = 2131362572;
      LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = 2131362573;
      LinearLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = 2131362574;
      LinearLayout layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      id = 2131362575;
      LinearLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = 2131362576;
      LinearLayout layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      // Evaluated mid-sequence: if the root is not a ConstraintLayout, ClassCastException is
      // thrown here, after the earlier lookups succeed and before screen and the text views are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362857;
      RelativeLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = 2131363152;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131363271;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131363306;
      TextView textHash = ViewBindings.findChildViewById(rootView, id);
      if (textHash == null) {
        break missingId;
      }

      id = 2131363309;
      TextView textHash2 = ViewBindings.findChildViewById(rootView, id);
      if (textHash2 == null) {
        break missingId;
      }

      id = 2131363363;
      TextView textHash3 = ViewBindings.findChildViewById(rootView, id);
      if (textHash3 == null) {
        break missingId;
      }

      id = 2131363395;
      TextView textHash4 = ViewBindings.findChildViewById(rootView, id);
      if (textHash4 == null) {
        break missingId;
      }

      id = 2131363396;
      TextView textHash5 = ViewBindings.findChildViewById(rootView, id);
      if (textHash5 == null) {
        break missingId;
      }

      id = 2131363397;
      TextView textHash6 = ViewBindings.findChildViewById(rootView, id);
      if (textHash6 == null) {
        break missingId;
      }

      id = 2131363398;
      TextView textHash7 = ViewBindings.findChildViewById(rootView, id);
      if (textHash7 == null) {
        break missingId;
      }

      id = 2131363399;
      TextView textHash8 = ViewBindings.findChildViewById(rootView, id);
      if (textHash8 == null) {
        break missingId;
      }

      id = 2131363400;
      TextView textHash9 = ViewBindings.findChildViewById(rootView, id);
      if (textHash9 == null) {
        break missingId;
      }

      id = 2131363401;
      TextView textHash10 = ViewBindings.findChildViewById(rootView, id);
      if (textHash10 == null) {
        break missingId;
      }

      id = 2131363406;
      TextView textHash11 = ViewBindings.findChildViewById(rootView, id);
      if (textHash11 == null) {
        break missingId;
      }

      id = 2131363407;
      TextView textHash12 = ViewBindings.findChildViewById(rootView, id);
      if (textHash12 == null) {
        break missingId;
      }

      id = 2131363411;
      TextView textHash13 = ViewBindings.findChildViewById(rootView, id);
      if (textHash13 == null) {
        break missingId;
      }

      id = 2131363412;
      TextView textHash14 = ViewBindings.findChildViewById(rootView, id);
      if (textHash14 == null) {
        break missingId;
      }

      id = 2131363413;
      TextView textHash15 = ViewBindings.findChildViewById(rootView, id);
      if (textHash15 == null) {
        break missingId;
      }

      id = 2131363444;
      TextView textHash16 = ViewBindings.findChildViewById(rootView, id);
      if (textHash16 == null) {
        break missingId;
      }

      id = 2131363492;
      TextView textHash17 = ViewBindings.findChildViewById(rootView, id);
      if (textHash17 == null) {
        break missingId;
      }

      id = 2131363524;
      TextView textHash18 = ViewBindings.findChildViewById(rootView, id);
      if (textHash18 == null) {
        break missingId;
      }

      // The constructor receives rootView cast again as the root and the same object as container,
      // so both fields point at one view.
      return new DetailsBinding((ConstraintLayout) rootView, barrier1, barrier2, container,
          editSearch, frame, guideline, guideline2, binding_include, image1, image2, image3, image4,
          image5, image6, image7, layout1, layout2, layout3, layout4, layout5, layout6, layout7,
          layout8, layout9, layout10, layout11, screen, text1, text2, textHash, textHash2,
          textHash3, textHash4, textHash5, textHash6, textHash7, textHash8, textHash9, textHash10,
          textHash11, textHash12, textHash13, textHash14, textHash15, textHash16, textHash17,
          textHash18);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message;
    // throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
