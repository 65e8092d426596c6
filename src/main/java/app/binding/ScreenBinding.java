/*
 * Binds a large ConstraintLayout screen and exposes twenty-two public fields, among them two
 * nested section bindings, a ComposeView, a progress bar, a RecyclerView, a toolbar and six text
 * views. inflate builds the tree detached, optionally adds it to parent, and calls bind. bind
 * walks the children in a fixed order, reusing the root as the main layout and wrapping two
 * included sub-layouts in their own bindings. It creates the binding only when all lookups succeed
 * and otherwise throws a NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenBinding implements ViewBinding {

  /**
   * Also reachable as mainLayout; both fields reference the same ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button button;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  /**
   * Not looked up by id; bind assigns the root itself, so it can never cause a missing-view
   * exception.
   */
  public final ConstraintLayout mainLayout;

  public final RelativeLayout overlayLayout;

  public final ImageView imageView;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  /**
   * Holds a binding object, not a view, built by passing the view found under its id to
   * ItemSectionBinding.bind.
   */
  public final ItemSectionBinding itemSection;

  public final LinearLayout footerBar;

  public final LinearLayout extraLayout;

  /**
   * Same pattern as itemSection, built with SectionBinding.bind.
   */
  public final SectionBinding sectionBinding;

  public final ComposeView composeView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView valueText;

  public final TextView hintText;

  public final TextView errorText;

  /**
   * Called only from bind, once every lookup and both nested binds have returned; the constructor
   * itself checks nothing.
   */
  private ScreenBinding(ConstraintLayout rootView, Button button, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, ConstraintLayout mainLayout, RelativeLayout overlayLayout,
      ImageView imageView, LinearLayout leftLayout, LinearLayout rightLayout,
      ItemSectionBinding itemSection, LinearLayout footerBar, LinearLayout extraLayout,
      SectionBinding sectionBinding, ComposeView composeView, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView captionText, TextView valueText, TextView hintText, TextView errorText) {
    this.rootView = rootView;
    this.button = button;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.mainLayout = mainLayout;
    this.overlayLayout = overlayLayout;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.itemSection = itemSection;
    this.footerBar = footerBar;
    this.extraLayout = extraLayout;
    this.sectionBinding = sectionBinding;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ScreenBinding.bind(root);
  }

  /**
   * Twenty-one ids are resolved in a fixed order, stopping at the first null. For example, if the
   * header and footer layouts exist but the overlay is missing, id is 2131362238 at the break, and
   * neither nested binding is created.
   */
  public static ScreenBinding bind(final View rootView) {

    int id;

    missingId: {
      id = 2131361976;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362058;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362063;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root view doubles as the main layout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // id still held the footer layout's id through the main layout step; nothing in between can
      // break, so it is replaced here before the next check.
      id = 2131362238;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131362406;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362491;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131362500;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131362518;
      // The included view is checked for null before it is wrapped, so the nested bind is never
      // handed null; a missing include is reported under this outer id.
      View _itemSection = ViewBindings.findChildViewById(rootView, id);
      if (_itemSection == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, before footerBar and the rest are
      // searched, so anything it throws surfaces before later outer children are checked.
      ItemSectionBinding itemSection = ItemSectionBinding.bind(_itemSection);

      id = 2131362533;
      LinearLayout footerBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = 2131362568;
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131362582;
      View _sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (_sectionBinding == null) {
        break missingId;
      }
      // Same wrapping as itemSection: this include's own id is checked first, then
      // SectionBinding.bind receives the found view.
      SectionBinding sectionBinding = SectionBinding.bind(_sectionBinding);

      id = 2131362736;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362780;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362893;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363015;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363211;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363284;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363287;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363329;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363330;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363492;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // All twenty-one lookups passed; the root is passed twice, as rootView and as mainLayout.
      return new ScreenBinding((ConstraintLayout) rootView, button, headerLayout, footerLayout, mainLayout,
          overlayLayout, imageView, leftLayout, rightLayout, itemSection, footerBar, extraLayout,
          sectionBinding, composeView, progressBar, recyclerView, toolbar, titleText, subtitleText,
          captionText, valueText, hintText, errorText);
    }

    // Shared failure path; id holds whichever id was assigned last before the break, and
    // getResourceName turns it into the message text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
