/*
 * Gives typed, final references to the views of a screen layout rooted in a FrameLayout: a
 * toolbar, a content ConstraintLayout, three LinearLayouts, eighteen numbered text views, a
 * download button, six further text views, and a nested binding for an included section. inflate
 * builds the tree from a layout resource and passes its root to bind; bind can also be called on
 * an existing tree. bind resolves each view by resource ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so every returned instance has all
 * fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot and filled by casting the view passed to bind, so bind
   * requires a FrameLayout root.
   */
  private final FrameLayout rootView;
  public final ConstraintLayout contentLayout;
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  /**
   * Unlike the other fields this is not a view but the SectionBinding that SectionBinding.bind
   * produced from the included layout's root.
   */
  public final SectionBinding headerBinding;
  public final Toolbar toolbar;
  /**
   * text1 to text18 are numbered in the order bind looks them up, each tied to one resource ID
   * there.
   */
  public final TextView text1;
  public final TextView text2;
  public final TextView text3;
  public final TextView text4;
  public final TextView text5;
  public final TextView text6;
  public final TextView text7;
  public final TextView text8;
  public final TextView text9;
  public final TextView text10;
  public final TextView text11;
  public final TextView text12;
  public final TextView text13;
  public final TextView text14;
  public final TextView text15;
  public final TextView text16;
  public final TextView text17;
  public final TextView text18;
  public final Button btnDownload;
  public final TextView tvAllocatedInvoicesHeading;
  public final TextView tvReservedAmount;
  public final TextView tvBalanceAmount;
  public final TextView tvSubtotal;
  public final TextView tvTax;
  public final TextView tvTotal;

  /**
   * Only bind calls this; with thirty-two parameters, twenty-four of them TextViews, a swapped
   * argument would still compile and silently bind the wrong view, so the order must match the
   * call at the end of bind.
   */
  private DetailScreenBinding(FrameLayout rootView, ConstraintLayout contentLayout,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      SectionBinding headerBinding, Toolbar toolbar, TextView text1, TextView text2,
      TextView text3, TextView text4, TextView text5, TextView text6, TextView text7,
      TextView text8, TextView text9, TextView text10, TextView text11, TextView text12,
      TextView text13, TextView text14, TextView text15, TextView text16, TextView text17,
      TextView text18, Button btnDownload, TextView tvAllocatedInvoicesHeading, TextView tvReservedAmount, TextView tvBalanceAmount, TextView tvSubtotal, TextView tvTax, TextView tvTotal) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.headerBinding = headerBinding;
    this.toolbar = toolbar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.btnDownload = btnDownload;
    this.tvAllocatedInvoicesHeading = tvAllocatedInvoicesHeading;
    this.tvReservedAmount = tvReservedAmount;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvSubtotal = tvSubtotal;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DetailScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached so the result is the layout root rather than parent, then attaches by
    // hand; parent must be non-null when attachToParent is true because addView is called on it.
    final View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding bind(final View rootView) {
    // Holds the ID of the current step; assigned before each lookup and read after the labeled
    // block, it names the view that ended the block early.
    int id;
    missingId: {
      id = 2131362058;
      // ViewBindings.findChildViewById searches below rootView rather than matching rootView
      // itself, and a null result means no view with this ID sits under it.
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362100;
      final LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362488;
      final LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362538;
      final LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Included layout, bound through its own binding class
      id = 2131362582;
      // Looked up as a plain View and only checked for presence here; the typed wrapper comes from
      // SectionBinding.bind on the next step.
      final View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside SectionBinding.bind propagates to
      // the caller before the toolbar and later views are looked up.
      final SectionBinding binding_headerBinding = SectionBinding.bind(headerBinding);

      id = 2131363021;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363160;
      final TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131363175;
      final TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131363176;
      final TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131363217;
      final TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131363224;
      final TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131363225;
      final TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131363235;
      final TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131363236;
      final TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = 2131363291;
      final TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = 2131363292;
      final TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = 2131363433;
      final TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = 2131363434;
      final TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = 2131363470;
      final TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = 2131363492;
      final TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = 2131363493;
      final TextView text15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = 2131363509;
      final TextView text16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = 2131363510;
      final TextView text17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = 2131363519;
      final TextView text18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      // From here the IDs are R.id constants instead of literals; they are plain ints too, so the
      // same assign-then-look-up pattern keeps the error path naming the right view.
      id = R.id.btn_download;
      final Button btnDownload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tv_allocated_invoices_heading;
      final TextView tvAllocatedInvoicesHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllocatedInvoicesHeading == null) {
        break missingId;
      }

      id = R.id.tv_reserved_amount;
      final TextView tvReservedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReservedAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      final TextView tvBalanceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      final TextView tvSubtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      final TextView tvTax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tv_total;
      final TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeeded; the FrameLayout cast is the last
      // check, so a wrong root class surfaces only after every child was found.
      return new DetailScreenBinding((FrameLayout) rootView, contentLayout, firstLayout, secondLayout,
          thirdLayout, binding_headerBinding, toolbar, text1, text2, text3, text4, text5, text6,
          text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17,
          text18, btnDownload, tvAllocatedInvoicesHeading, tvReservedAmount, tvBalanceAmount, tvSubtotal, tvTax, tvTotal);
    }
    // For example, if tv_tax is missing, id holds R.id.tv_tax here, getResourceName yields its
    // full package:type/entry name, the message ends with that name, and the tv_total lookup is
    // skipped.
    final String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the unchecked exception propagates out of bind and, through
    // it, out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
