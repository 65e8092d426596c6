/*
 * Binds the settings layout, whose ConstraintLayout root holds thirteen typed children: eight
 * cb_ad_* CheckBoxes, two LinearLayouts, a ProgressBar, a ScrollView and a Toolbar. inflate
 * creates the tree detached, adds it to the parent itself when asked, and passes it to bind. bind
 * looks each id up in a fixed order and either builds the instance from all thirteen views or
 * throws a NullPointerException naming the first absent id. Every public field is therefore
 * non-null once an instance exists.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAdMain;

  @NonNull
  public final CheckBox cbAdMart;

  @NonNull
  public final CheckBox cbAdSamsung;

  @NonNull
  public final CheckBox cbAdAliguli;

  @NonNull
  public final CheckBox cbAdLotte;

  @NonNull
  public final CheckBox cbAdGs;

  @NonNull
  public final CheckBox cbAdWemakeprice;

  @NonNull
  public final CheckBox cbAdTmon;

  /**
   * Filled from the esetListView1 id, and esetList2 below from esetListView2, so these field names
   * differ from their ids.
   */
  @NonNull
  public final LinearLayout esetList1;

  @NonNull
  public final LinearLayout esetList2;

  @NonNull
  public final ProgressBar esetListProgress;

  @NonNull
  public final ScrollView esetMainConfigScroll;

  /**
   * Found under the include_toolbar id and cast to the AppCompat Toolbar, so the view carrying
   * that id must be that class.
   */
  @NonNull
  public final Toolbar includeToolbar;

  /**
   * Private, so the only way to get an instance is through bind after all thirteen lookups
   * succeed.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAdMain,
      @NonNull CheckBox cbAdMart, @NonNull CheckBox cbAdSamsung, @NonNull CheckBox cbAdAliguli,
      @NonNull CheckBox cbAdLotte, @NonNull CheckBox cbAdGs, @NonNull CheckBox cbAdWemakeprice,
      @NonNull CheckBox cbAdTmon, @NonNull LinearLayout esetList1,
      @NonNull LinearLayout esetList2, @NonNull ProgressBar esetListProgress,
      @NonNull ScrollView esetMainConfigScroll, @NonNull Toolbar includeToolbar) {
    this.rootView = rootView;
    this.cbAdMain = cbAdMain;
    this.cbAdMart = cbAdMart;
    this.cbAdSamsung = cbAdSamsung;
    this.cbAdAliguli = cbAdAliguli;
    this.cbAdLotte = cbAdLotte;
    this.cbAdGs = cbAdGs;
    this.cbAdWemakeprice = cbAdWemakeprice;
    this.cbAdTmon = cbAdTmon;
    this.esetList1 = esetList1;
    this.esetList2 = esetList2;
    this.esetListProgress = esetListProgress;
    this.esetMainConfigScroll = esetMainConfigScroll;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the next line, not the inflater. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Worked case: if eset_list_progress is missing, the ten lookups before it succeed and the
      // eleventh breaks out with id set to R.id.eset_list_progress. The ScrollView and Toolbar ids
      // are then never checked.
      id = R.id.cb_ad_main;
      // Each result is cast to the local's declared type on assignment, so a view of the wrong
      // class under one of these ids throws ClassCastException instead of being reported as
      // missing.
      CheckBox cbAdMain = ViewBindings.findChildViewById(rootView, id);
      if (cbAdMain == null) {
        break missingId;
      }

      id = R.id.cb_ad_mart;
      CheckBox cbAdMart = ViewBindings.findChildViewById(rootView, id);
      if (cbAdMart == null) {
        break missingId;
      }

      id = R.id.cb_ad_samsung;
      CheckBox cbAdSamsung = ViewBindings.findChildViewById(rootView, id);
      if (cbAdSamsung == null) {
        break missingId;
      }

      id = R.id.cb_ad_aliguli;
      CheckBox cbAdAliguli = ViewBindings.findChildViewById(rootView, id);
      if (cbAdAliguli == null) {
        break missingId;
      }

      id = R.id.cb_ad_lotte;
      CheckBox cbAdLotte = ViewBindings.findChildViewById(rootView, id);
      if (cbAdLotte == null) {
        break missingId;
      }

      id = R.id.cb_ad_gs;
      CheckBox cbAdGs = ViewBindings.findChildViewById(rootView, id);
      if (cbAdGs == null) {
        break missingId;
      }

      id = R.id.cb_ad_wemakeprice;
      CheckBox cbAdWemakeprice = ViewBindings.findChildViewById(rootView, id);
      if (cbAdWemakeprice == null) {
        break missingId;
      }

      id = R.id.cb_ad_tmon;
      CheckBox cbAdTmon = ViewBindings.findChildViewById(rootView, id);
      if (cbAdTmon == null) {
        break missingId;
      }

      // These two lookups use ids whose names differ from the fields they fill.
      id = R.id.esetListView1;
      LinearLayout esetList1 = ViewBindings.findChildViewById(rootView, id);
      if (esetList1 == null) {
        break missingId;
      }

      id = R.id.esetListView2;
      LinearLayout esetList2 = ViewBindings.findChildViewById(rootView, id);
      if (esetList2 == null) {
        break missingId;
      }

      id = R.id.eset_list_progress;
      ProgressBar esetListProgress = ViewBindings.findChildViewById(rootView, id);
      if (esetListProgress == null) {
        break missingId;
      }

      id = R.id.eset_main_config_scroll;
      ScrollView esetMainConfigScroll = ViewBindings.findChildViewById(rootView, id);
      if (esetMainConfigScroll == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      Toolbar includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }

      // Reached only with every view found. The root must be a ConstraintLayout for this cast.
      return new SettingsBinding((ConstraintLayout) rootView, cbAdMain, cbAdMart, cbAdSamsung,
          cbAdAliguli, cbAdLotte, cbAdGs, cbAdWemakeprice, cbAdTmon, esetList1, esetList2,
          esetListProgress, esetMainConfigScroll, includeToolbar);
    }
    // id still holds the failed lookup's value, which getResourceName turns into the
    // package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
