/*
 * Binds the screen_detail layout, whose ScrollView root holds buttons, layouts, two nested
 * bindings and ten TextViews, plus a second set of dashboard views. bind works in two phases.
 * First, 17 lookups in a labeled block stop at the first absent view and throw with its ID name.
 * The constructor then stores the results in final fields, and bindDashboard fills the mutable
 * dashboard fields through required, which throws at once on any absent view. The header and
 * footer sections are not views but bindings, built by passing the found sub-view to another
 * class's bind. bind returns an instance only after both phases complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenDetailBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so screen_detail's top view must be a ScrollView or binding
   * throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding created by LinearButtonBinding.bind on the view with ID header_section, not
   * the view itself.
   */
  @NonNull
  public final LinearButtonBinding headerSection;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * A nested binding created by SectionBinding.bind on the view with ID footer_section.
   */
  @NonNull
  public final SectionBinding footerSection;

  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * Filled from heading_text, the ID that FeedScreenBinding.bind reads as titleText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView totalText;

  // Views of the account dashboard (DashboardFragment), looked up by bind after the views above.
  public LoadingViewBinding loadingView;
  public View contentContainer;
  public ErrorViewBinding errorView;
  public TextView businessName;
  public TextView accountCodeText;
  public TextView totalBalanceText;
  public TextView drawTitleText;
  public TextView currentBalanceText;
  public TextView overdueBalanceText;
  public TextView availableCreditText;
  public TextView creditLimitText;
  public View flOverdueContainer;
  public Button secondaryButton;
  public Button tertiaryButton;

  /** The loading block of the dashboard. */
  public static final class LoadingViewBinding {
    /**
     * Wraps one view; code outside app.binding can read the holder but cannot create one, because
     * the constructor is package-private.
     */
    public final View loadingContainer;

    LoadingViewBinding(View loadingContainer) {
      this.loadingContainer = loadingContainer;
    }
  }

  /** The error block of the dashboard, with its retry button. */
  public static final class ErrorViewBinding {
    /**
     * Both views come from the same root lookup, so they are not required to be nested inside each
     * other.
     */
    public final View errorContainer;
    public final Button retryButton;

    ErrorViewBinding(View errorContainer, Button retryButton) {
      this.errorContainer = errorContainer;
      this.retryButton = retryButton;
    }
  }

  /**
   * The result type T comes from the assignment target at each call. A view of the wrong class
   * therefore fails with ClassCastException at that assignment in bindDashboard, not inside this
   * method. When the view is absent, the exception names its resource ID at once.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View rootView, int id) {
    final T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Fills the dashboard fields in order and returns this so bind can chain the call. If any lookup
   * throws, the partly filled instance is discarded, because bind never returns it.
   */
  private ScreenDetailBinding bindDashboard(View rootView) {
    loadingView = new LoadingViewBinding(required(rootView, R.id.loading_container));
    contentContainer = required(rootView, R.id.content_container);
    // Java evaluates arguments left to right, so error_container is looked up before retry_button.
    // If both are absent, the message names error_container.
    errorView = new ErrorViewBinding(required(rootView, R.id.error_container), required(rootView, R.id.retry_button));
    businessName = required(rootView, R.id.business_name);
    accountCodeText = required(rootView, R.id.account_code_text);
    totalBalanceText = required(rootView, R.id.total_balance_text);
    drawTitleText = required(rootView, R.id.draw_title_text);
    currentBalanceText = required(rootView, R.id.current_balance_text);
    overdueBalanceText = required(rootView, R.id.overdue_balance_text);
    availableCreditText = required(rootView, R.id.available_credit_text);
    creditLimitText = required(rootView, R.id.credit_limit_text);
    flOverdueContainer = required(rootView, R.id.fl_overdue_container);
    secondaryButton = required(rootView, R.id.secondary_button);
    tertiaryButton = required(rootView, R.id.tertiary_button);
    return this;
  }

  /**
   * Sets only the final fields; the dashboard fields stay null until bindDashboard runs.
   */
  private ScreenDetailBinding(@NonNull final ScrollView rootView,
      @NonNull final Button actionButton, @NonNull final TextView titleText,
      @NonNull final LinearButtonBinding headerSection, @NonNull final FrameLayout contentFrame,
      @NonNull final LinearLayout detailsContainer, @NonNull final SectionBinding footerSection,
      @NonNull final ConstraintLayout summaryLayout, @NonNull final TextView statusText,
      @NonNull final TextView dateText, @NonNull final TextView amountText,
      @NonNull final TextView nameText, @NonNull final TextView addressText,
      @NonNull final TextView phoneText, @NonNull final TextView emailText,
      @NonNull final TextView noteText, @NonNull final TextView codeText,
      @NonNull final TextView totalText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.headerSection = headerSection;
    this.contentFrame = contentFrame;
    this.detailsContainer = detailsContainer;
    this.footerSection = footerSection;
    this.summaryLayout = summaryLayout;
    this.statusText = statusText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.noteText = noteText;
    this.codeText = codeText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return screen_detail's own root for bind; attaching to parent is done
    // separately.
    final View root = inflater.inflate(R.layout.screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDetailBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first absent view among the 17 here breaks to the throw below; the dashboard views are
    // checked later, in bindDashboard.
    missingId: {
      id = R.id.action_button;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_section;
      // header_section is found as a plain View and passed to LinearButtonBinding.bind. Any
      // exception from that call leaves bind directly, without going through the missingId path.
      final View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      final LinearButtonBinding binding_headerSection = LinearButtonBinding.bind(headerSection);

      id = R.id.content_frame;
      final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.details_container;
      final LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.footer_section;
      // Same pattern as the header: found as a View, then bound by SectionBinding.bind. Its
      // failures propagate out of bind unchanged.
      final View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      final SectionBinding binding_footerSection = SectionBinding.bind(footerSection);

      id = R.id.summary_layout;
      final ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // heading_text fills statusText here. Which field a shared ID lands in depends on each
      // binding.
      id = R.id.heading_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.date_text;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      final TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.name_text;
      final TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      final TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      final TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.email_text;
      final TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.note_text;
      final TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.code_text;
      final TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.total_text;
      final TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // bindDashboard runs only after all 17 lookups above succeed. A missing dashboard view then
      // throws from required, not from the throw after this block.
      return new ScreenDetailBinding((ScrollView) rootView, actionButton, titleText,
          binding_headerSection, contentFrame, detailsContainer, binding_footerSection,
          summaryLayout, statusText, dateText, amountText, nameText, addressText, phoneText,
          emailText, noteText, codeText, totalText).bindDashboard(rootView);
    }
    // Only a break reaches here, so id is the first of the 17 lookups that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
