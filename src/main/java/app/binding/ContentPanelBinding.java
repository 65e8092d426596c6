/*
 * Wraps the content_panel layout in typed references. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by ID in a fixed order and, only when every one
 * is found, passes them all to the private constructor, which stores them in public final fields.
 * The subtree under the dialog ID is wrapped in its own SectionBinding instead of being kept as a
 * plain view. If any lookup returns null, bind stops at that ID and throws a NullPointerException
 * naming its resource, so a built instance never holds a null reference, and getRoot returns the
 * ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so the references never change after
 * bind returns, though the views they point to stay mutable.
 */
public final class ContentPanelBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, and the only thing getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ID deprecated_group_control and typed as plain View, so a view of any class with
   * that ID satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  /**
   * Found under ID guideline_104, and bottomDivider under guideline_109; both are plain Views.
   */
  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Found under ID header; subtitleText below comes from int_helper.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * firstButton, secondButton and thirdButton come from IDs free_screen_info, free_screen_btn and
   * notification_button, in that order.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * label1 to label5 come from IDs number_ctrl, text_helper_1, checkbox, text_helper_2 and
   * text_helper_3, in that order; each view need only be a TextView or a subclass of it.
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

  /**
   * fourthButton and fifthButton come from spin_int_2 and spin_int_4, while spin_int_1 and
   * spin_int_3 feed label6 and label7 as TextViews.
   */
  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  /**
   * Found under ID num_ctrl, which is a separate constant from number_ctrl behind label1.
   */
  @NonNull
  public final TextView label8;

  /**
   * Found under ID combo_ctrl.
   */
  @NonNull
  public final CheckBox optionCheckBox;

  /**
   * Looked up through a numeric literal instead of a named ID constant; it still passes through
   * the shared id variable, so a miss is reported the same way as any other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * spacerTop and spacerBottom come from guideline_89 and guideline_90 and are plain Views.
   */
  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerBottom;

  /**
   * frameStart comes from frameLayout12 and frameEnd from frameL1T3.
   */
  @NonNull
  public final FrameLayout frameStart;

  @NonNull
  public final FrameLayout frameEnd;

  /**
   * iconStart comes from frameLayout13 and iconEnd from frame_T2; both lookups need an ImageView
   * or a subclass of it.
   */
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  /**
   * caption1 to caption3 come from frame_T7, frameT7 and frame_T9; the first two are distinct
   * constants that differ only by an underscore.
   */
  @NonNull
  public final TextView caption1;

  @NonNull
  public final TextView caption2;

  @NonNull
  public final TextView caption3;

  /**
   * row1 to row11 map in order to frame_L4T5, frame_L4T6, frame_L5T6, frame_L5T9, frame_L6T3,
   * frame_L6T4, frame_L6T5, frame_L6T6, frame_L7T3, frame_L7T4 and frameL7T2.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final LinearLayout row11;

  /**
   * Found under ID frameTxt; bind looks it up between row11 and row12.
   */
  @NonNull
  public final FrameLayout framePanel;

  /**
   * row12 to row14 come from frameL7T3Copy, frame_L8T5 and frame_L8T6.
   */
  @NonNull
  public final LinearLayout row12;

  @NonNull
  public final LinearLayout row13;

  @NonNull
  public final LinearLayout row14;

  /**
   * A nested binding, not a view: SectionBinding.bind builds it from the view under ID dialog, and
   * that subtree's children are reached through it.
   */
  @NonNull
  public final SectionBinding section;

  /**
   * Found under ID good_scroll.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * progressBar comes from checkbox_helper_2 and loadingBar from progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  /**
   * radioOne to radioFour come from checkbox_helper_1, header_divider, header_separator and
   * header_border, in that order.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  /**
   * Found under ID combo_view; nothing here gives it content.
   */
  @NonNull
  public final ComposeView composeHost;

  /**
   * relativePanel1 to relativePanel5 come from separator, divider, border, rectangle and
   * border_spotlight.
   */
  @NonNull
  public final RelativeLayout relativePanel1;

  @NonNull
  public final RelativeLayout relativePanel2;

  @NonNull
  public final RelativeLayout relativePanel3;

  @NonNull
  public final RelativeLayout relativePanel4;

  @NonNull
  public final RelativeLayout relativePanel5;

  /**
   * listView1 comes from items and listView2 from item_list; bind only finds them and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listView1;

  @NonNull
  public final RecyclerView listView2;

  /**
   * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under ID toolbar
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * infoText1 to infoText36 are numbered by lookup order, not by their IDs; for example infoText1
   * comes from secondary_text_1_copy and infoText5 from secondary_text_1.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  @NonNull
  public final TextView infoText9;

  @NonNull
  public final TextView infoText10;

  @NonNull
  public final TextView infoText11;

  @NonNull
  public final TextView infoText12;

  @NonNull
  public final TextView infoText13;

  @NonNull
  public final TextView infoText14;

  @NonNull
  public final TextView infoText15;

  @NonNull
  public final TextView infoText16;

  @NonNull
  public final TextView infoText17;

  @NonNull
  public final TextView infoText18;

  @NonNull
  public final TextView infoText19;

  @NonNull
  public final TextView infoText20;

  @NonNull
  public final TextView infoText21;

  @NonNull
  public final TextView infoText22;

  @NonNull
  public final TextView infoText23;

  @NonNull
  public final TextView infoText24;

  @NonNull
  public final TextView infoText25;

  @NonNull
  public final TextView infoText26;

  @NonNull
  public final TextView infoText27;

  @NonNull
  public final TextView infoText28;

  @NonNull
  public final TextView infoText29;

  @NonNull
  public final TextView infoText30;

  @NonNull
  public final TextView infoText31;

  @NonNull
  public final TextView infoText32;

  @NonNull
  public final TextView infoText33;

  @NonNull
  public final TextView infoText34;

  @NonNull
  public final TextView infoText35;

  @NonNull
  public final TextView infoText36;

  /**
   * Found under ID infoCh21, the last lookup in bind, and typed as plain View.
   */
  @NonNull
  public final View footerDivider;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so
   * swapping two TextView or LinearLayout arguments in bind's call still compiles but stores the
   * wrong views in the fields; keep the argument order in step with this list.
   */
  private ContentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull View middleDivider, @NonNull View bottomDivider, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull Button thirdButton, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull CheckBox optionCheckBox,
      @NonNull ConstraintLayout contentLayout, @NonNull View spacerTop, @NonNull View spacerBottom,
      @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull TextView caption1, @NonNull TextView caption2,
      @NonNull TextView caption3, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull LinearLayout row8,
      @NonNull LinearLayout row9, @NonNull LinearLayout row10, @NonNull LinearLayout row11,
      @NonNull FrameLayout framePanel, @NonNull LinearLayout row12, @NonNull LinearLayout row13,
      @NonNull LinearLayout row14, @NonNull SectionBinding section,
      @NonNull NestedScrollView scrollContainer, @NonNull ProgressBar progressBar,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
      @NonNull ComposeView composeHost, @NonNull RelativeLayout relativePanel1,
      @NonNull RelativeLayout relativePanel2, @NonNull RelativeLayout relativePanel3,
      @NonNull RelativeLayout relativePanel4, @NonNull RelativeLayout relativePanel5,
      @NonNull RecyclerView listView1, @NonNull RecyclerView listView2, @NonNull Toolbar toolbar,
      @NonNull TextView infoText1, @NonNull TextView infoText2, @NonNull TextView infoText3,
      @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6,
      @NonNull TextView infoText7, @NonNull TextView infoText8, @NonNull TextView infoText9,
      @NonNull TextView infoText10, @NonNull TextView infoText11, @NonNull TextView infoText12,
      @NonNull TextView infoText13, @NonNull TextView infoText14, @NonNull TextView infoText15,
      @NonNull TextView infoText16, @NonNull TextView infoText17, @NonNull TextView infoText18,
      @NonNull TextView infoText19, @NonNull TextView infoText20, @NonNull TextView infoText21,
      @NonNull TextView infoText22, @NonNull TextView infoText23, @NonNull TextView infoText24,
      @NonNull TextView infoText25, @NonNull TextView infoText26, @NonNull TextView infoText27,
      @NonNull TextView infoText28, @NonNull TextView infoText29, @NonNull TextView infoText30,
      @NonNull TextView infoText31, @NonNull TextView infoText32, @NonNull TextView infoText33,
      @NonNull TextView infoText34, @NonNull TextView infoText35, @NonNull TextView infoText36,
      @NonNull View footerDivider) {
    // Plain stores with no checks; non-null values depend on bind having rejected every missing
    // view first.
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.optionCheckBox = optionCheckBox;
    this.contentLayout = contentLayout;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.caption1 = caption1;
    this.caption2 = caption2;
    this.caption3 = caption3;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.row11 = row11;
    this.framePanel = framePanel;
    this.row12 = row12;
    this.row13 = row13;
    this.row14 = row14;
    this.section = section;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.composeHost = composeHost;
    this.relativePanel1 = relativePanel1;
    this.relativePanel2 = relativePanel2;
    this.relativePanel3 = relativePanel3;
    this.relativePanel4 = relativePanel4;
    this.relativePanel5 = relativePanel5;
    this.listView1 = listView1;
    this.listView2 = listView2;
    this.toolbar = toolbar;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
    this.infoText15 = infoText15;
    this.infoText16 = infoText16;
    this.infoText17 = infoText17;
    this.infoText18 = infoText18;
    this.infoText19 = infoText19;
    this.infoText20 = infoText20;
    this.infoText21 = infoText21;
    this.infoText22 = infoText22;
    this.infoText23 = infoText23;
    this.infoText24 = infoText24;
    this.infoText25 = infoText25;
    this.infoText26 = infoText26;
    this.infoText27 = infoText27;
    this.infoText28 = infoText28;
    this.infoText29 = infoText29;
    this.infoText30 = infoText30;
    this.infoText31 = infoText31;
    this.infoText32 = infoText32;
    this.infoText33 = infoText33;
    this.infoText34 = infoText34;
    this.infoText35 = infoText35;
    this.infoText36 = infoText36;
    this.footerDivider = footerDivider;
  }

  /**
   * Satisfies ViewBinding by returning the root with its narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates content_panel and binds it. parent may be null only when attachToParent is false,
   * because the attach step calls addView on it.
   */
  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for the root's layout parameters; attaching
    // is done separately below, so the root returned here is the inflated layout itself.
    View root = inflater.inflate(R.layout.content_panel, parent, false);
    // With attachToParent true, a null parent makes this addView call throw before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws from bind if the inflated layout lacks any required ID.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and throws if one is missing. rootView must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException, which happens only after
   * all lookups succeed.
   */
  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block reports.
    int id;
    // Each break below jumps past the rest of the block, including the constructor call, straight
    // to the throw at its end.
    missingId: {
      id = R.id.deprecated_group_control;
      // Each lookup writes id first and then searches the views under rootView, so the first
      // missing ID in this order is the one reported and later IDs are never checked.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.guideline_104;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.guideline_109;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.header;
      // The return type is inferred from the assignment, so a view of the wrong class under this
      // ID throws ClassCastException here instead of producing the missing-view message.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.int_helper;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.free_screen_info;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.free_screen_btn;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.notification_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.number_ctrl;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.text_helper_1;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The ID is checkbox, but the target is TextView, so any TextView or subclass of it passes
      // this lookup.
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.text_helper_2;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.text_helper_3;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.spin_int_2;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.spin_int_4;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.spin_int_1;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.spin_int_3;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.num_ctrl;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.combo_ctrl;
      CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBox == null) {
        break missingId;
      }

      // A literal ID behaves like the named ones: on a miss, getResourceName resolves it the same
      // way after the block.
      id = 2131362058;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guideline_89;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.guideline_90;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.frameLayout12;
      FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
      if (frameStart == null) {
        break missingId;
      }

      id = R.id.frameL1T3;
      FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameEnd == null) {
        break missingId;
      }

      id = R.id.frameLayout13;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.frame_T2;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.frame_T7;
      TextView caption1 = ViewBindings.findChildViewById(rootView, id);
      if (caption1 == null) {
        break missingId;
      }

      id = R.id.frameT7;
      TextView caption2 = ViewBindings.findChildViewById(rootView, id);
      if (caption2 == null) {
        break missingId;
      }

      id = R.id.frame_T9;
      TextView caption3 = ViewBindings.findChildViewById(rootView, id);
      if (caption3 == null) {
        break missingId;
      }

      id = R.id.frame_L4T5;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.frame_L4T6;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.frame_L5T6;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.frame_L5T9;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.frame_L6T3;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.frame_L6T4;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.frame_L6T5;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.frame_L6T6;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.frame_L7T3;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.frame_L7T4;
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = R.id.frameL7T2;
      LinearLayout row11 = ViewBindings.findChildViewById(rootView, id);
      if (row11 == null) {
        break missingId;
      }

      id = R.id.frameTxt;
      FrameLayout framePanel = ViewBindings.findChildViewById(rootView, id);
      if (framePanel == null) {
        break missingId;
      }

      id = R.id.frameL7T3Copy;
      LinearLayout row12 = ViewBindings.findChildViewById(rootView, id);
      if (row12 == null) {
        break missingId;
      }

      id = R.id.frame_L8T5;
      LinearLayout row13 = ViewBindings.findChildViewById(rootView, id);
      if (row13 == null) {
        break missingId;
      }

      id = R.id.frame_L8T6;
      LinearLayout row14 = ViewBindings.findChildViewById(rootView, id);
      if (row14 == null) {
        break missingId;
      }

      id = R.id.dialog;
      // The raw view is held in section_ only long enough to be wrapped on the next step.
      View section_ = ViewBindings.findChildViewById(rootView, id);
      if (section_ == null) {
        break missingId;
      }
      // Any checks on the dialog subtree happen inside SectionBinding.bind, not in this method.
      SectionBinding section = SectionBinding.bind(section_);

      id = R.id.good_scroll;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_helper_2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress;
      // Needs a ContentLoadingProgressBar; a plain ProgressBar under ID progress would fail the
      // cast, while the lookup for progressBar just above accepts either.
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.checkbox_helper_1;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.header_divider;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.header_separator;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.header_border;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.combo_view;
      // Only located here; composable content has to be set on it by the caller.
      ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout relativePanel1 = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel1 == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout relativePanel2 = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel2 == null) {
        break missingId;
      }

      id = R.id.border;
      RelativeLayout relativePanel3 = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel3 == null) {
        break missingId;
      }

      id = R.id.rectangle;
      RelativeLayout relativePanel4 = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel4 == null) {
        break missingId;
      }

      id = R.id.border_spotlight;
      RelativeLayout relativePanel5 = ViewBindings.findChildViewById(rootView, id);
      if (relativePanel5 == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView listView2 = ViewBindings.findChildViewById(rootView, id);
      if (listView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Needs the appcompat Toolbar class, as the field type does.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy;
      // The infoText lookups run from here in field order; their IDs mix secondary_text_1,
      // secondaryTxt182TFT, primaryTxtTFT, header_card, rect and infoCh names.
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy1;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy2;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy1;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy11;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.header_card;
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy1;
      TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
      if (infoText10 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy2;
      TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
      if (infoText11 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy3;
      TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
      if (infoText12 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy13;
      TextView infoText13 = ViewBindings.findChildViewById(rootView, id);
      if (infoText13 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy14;
      TextView infoText14 = ViewBindings.findChildViewById(rootView, id);
      if (infoText14 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy15;
      TextView infoText15 = ViewBindings.findChildViewById(rootView, id);
      if (infoText15 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT;
      TextView infoText16 = ViewBindings.findChildViewById(rootView, id);
      if (infoText16 == null) {
        break missingId;
      }

      id = R.id.header_card_1;
      TextView infoText17 = ViewBindings.findChildViewById(rootView, id);
      if (infoText17 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy4;
      TextView infoText18 = ViewBindings.findChildViewById(rootView, id);
      if (infoText18 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy5;
      TextView infoText19 = ViewBindings.findChildViewById(rootView, id);
      if (infoText19 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy4;
      TextView infoText20 = ViewBindings.findChildViewById(rootView, id);
      if (infoText20 == null) {
        break missingId;
      }

      id = R.id.rect;
      TextView infoText21 = ViewBindings.findChildViewById(rootView, id);
      if (infoText21 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy2;
      TextView infoText22 = ViewBindings.findChildViewById(rootView, id);
      if (infoText22 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy3;
      TextView infoText23 = ViewBindings.findChildViewById(rootView, id);
      if (infoText23 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy4;
      TextView infoText24 = ViewBindings.findChildViewById(rootView, id);
      if (infoText24 == null) {
        break missingId;
      }

      id = R.id.primaryTxtTFT_copy5;
      TextView infoText25 = ViewBindings.findChildViewById(rootView, id);
      if (infoText25 == null) {
        break missingId;
      }

      id = R.id.rect_copy2;
      TextView infoText26 = ViewBindings.findChildViewById(rootView, id);
      if (infoText26 == null) {
        break missingId;
      }

      id = R.id.secondary_text_1_copy16;
      TextView infoText27 = ViewBindings.findChildViewById(rootView, id);
      if (infoText27 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy5;
      TextView infoText28 = ViewBindings.findChildViewById(rootView, id);
      if (infoText28 == null) {
        break missingId;
      }

      id = R.id.secondaryTxt182TFT_copy6;
      TextView infoText29 = ViewBindings.findChildViewById(rootView, id);
      if (infoText29 == null) {
        break missingId;
      }

      id = R.id.infoCh8;
      TextView infoText30 = ViewBindings.findChildViewById(rootView, id);
      if (infoText30 == null) {
        break missingId;
      }

      id = R.id.infoCh9;
      TextView infoText31 = ViewBindings.findChildViewById(rootView, id);
      if (infoText31 == null) {
        break missingId;
      }

      id = R.id.infoCh10;
      TextView infoText32 = ViewBindings.findChildViewById(rootView, id);
      if (infoText32 == null) {
        break missingId;
      }

      id = R.id.infoCh11;
      TextView infoText33 = ViewBindings.findChildViewById(rootView, id);
      if (infoText33 == null) {
        break missingId;
      }

      id = R.id.infoCh12;
      TextView infoText34 = ViewBindings.findChildViewById(rootView, id);
      if (infoText34 == null) {
        break missingId;
      }

      id = R.id.infoCh13;
      TextView infoText35 = ViewBindings.findChildViewById(rootView, id);
      if (infoText35 == null) {
        break missingId;
      }

      id = R.id.infoCh14;
      TextView infoText36 = ViewBindings.findChildViewById(rootView, id);
      if (infoText36 == null) {
        break missingId;
      }

      id = R.id.infoCh21;
      // The final lookup; reaching the return below means every required ID was found.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast on rootView is the last check
      // that can fail.
      return new ContentPanelBinding((ConstraintLayout) rootView, topDivider, middleDivider,
          bottomDivider, titleText, subtitleText, firstButton, secondButton, thirdButton, label1,
          label2, label3, label4, label5, fourthButton, fifthButton, label6, label7, label8,
          optionCheckBox, contentLayout, spacerTop, spacerBottom, frameStart, frameEnd, iconStart,
          iconEnd, caption1, caption2, caption3, row1, row2, row3, row4, row5, row6, row7, row8,
          row9, row10, row11, framePanel, row12, row13, row14, section, scrollContainer,
          progressBar, loadingBar, radioOne, radioTwo, radioThree, radioFour, composeHost,
          relativePanel1, relativePanel2, relativePanel3, relativePanel4, relativePanel5, listView1,
          listView2, toolbar, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6,
          infoText7, infoText8, infoText9, infoText10, infoText11, infoText12, infoText13,
          infoText14, infoText15, infoText16, infoText17, infoText18, infoText19, infoText20,
          infoText21, infoText22, infoText23, infoText24, infoText25, infoText26, infoText27,
          infoText28, infoText29, infoText30, infoText31, infoText32, infoText33, infoText34,
          infoText35, infoText36, footerDivider);
    }
    // Reached only through a break; turns the failing ID into its full resource name, in the form
    // package:id/entry, e.g. something ending in id/header when the titleText lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that callers can rely on the @NonNull result; the
    // message names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
