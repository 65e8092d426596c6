/*
 * Binds notifications_settings: a toolbar, a progress bar, a scroll view, two LinearLayout
 * containers and eight check boxes, all required. inflate builds the tree and passes its root to
 * bind, which resolves the thirteen children one by one in a fixed order and builds the binding
 * only when every one is present. The first id that fails ends the search and is named in the
 * NullPointerException, so later views are not looked up at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of notifications_settings. The root must be a LinearLayout.
 */
public final class NotificationsSettingsBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; the cast in bind happens only after all children resolve.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout llIxnoRia;

  @NonNull
  public final CheckBox optionOne;

  @NonNull
  public final CheckBox optionTwo;

  @NonNull
  public final CheckBox optionThree;

  @NonNull
  public final CheckBox optionFour;

  @NonNull
  public final CheckBox optionFive;

  @NonNull
  public final CheckBox optionSix;

  @NonNull
  public final CheckBox optionSeven;

  @NonNull
  public final CheckBox optionEight;

  private NotificationsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull ProgressBar progress,
      @NonNull ScrollView scroll,
      @NonNull LinearLayout firstSection,
      @NonNull LinearLayout llIxnoRia,
      @NonNull CheckBox optionOne,
      @NonNull CheckBox optionTwo,
      @NonNull CheckBox optionThree,
      @NonNull CheckBox optionFour,
      @NonNull CheckBox optionFive,
      @NonNull CheckBox optionSix,
      @NonNull CheckBox optionSeven,
      @NonNull CheckBox optionEight) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.scroll = scroll;
    this.firstSection = firstSection;
    this.llIxnoRia = llIxnoRia;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.optionEight = optionEight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it while leaving attachment to the
    // next step. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSettingsBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup and never after, so whenever a break leaves the block it
    // holds the id that came back null.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The explicit casts narrow the lookup result. A view found under this id with another class
      // fails here with ClassCastException rather than with the missing-view message.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.first_section;
      LinearLayout firstSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      // The container ids are checked before any check box, so a layout missing both ll_ixno_ria
      // and option_one reports ll_ixno_ria.
      id = R.id.ll_ixno_ria;
      LinearLayout llIxnoRia = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIxnoRia == null) {
        break missingId;
      }

      // The eight check boxes are checked in order from option_one to option_eight. If only
      // option_five and option_eight are absent, the error names option_five, and option_six
      // onward are never searched.
      id = R.id.option_one;
      CheckBox optionOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      CheckBox optionTwo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.option_three;
      CheckBox optionThree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_four;
      CheckBox optionFour = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.option_five;
      CheckBox optionFive = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = R.id.option_six;
      CheckBox optionSix = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      id = R.id.option_seven;
      CheckBox optionSeven = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionSeven == null) {
        break missingId;
      }

      id = R.id.option_eight;
      CheckBox optionEight = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionEight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The argument order must match the
      // constructor's parameter order: all eight options share one type, so a swap would still
      // compile.
      return new NotificationsSettingsBinding((LinearLayout) rootView, toolbar, progress, scroll, firstSection, llIxnoRia, optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix, optionSeven, optionEight);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
