/*
 * Binds the order tracking screen, which holds two parallel timelines, delivery and pick-up, each
 * with a status header, a placed step, a cancelled branch, a group of later steps joined by
 * connector views, and an action button. Unlike the other bindings here, every lookup runs in the
 * private constructor: inflate passes the root to bind, bind only calls the constructor, and each
 * field is filled through the shared find helper, which throws on the first absent id. The loading
 * block gets a nested holder built from the view under layoutLoading. Nothing here decides which
 * timeline or step is shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Holds the views of fragment_order_tracking: the delivery and the pick-up timelines of one order.
 */
public final class FragmentOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An androidx Toolbar, not the framework one; an android.widget.Toolbar under this id would fail
   * the cast in the constructor.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTrackOrder;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final TextView tvCourier;

  @NonNull
  public final TextView tvTrackingNumber;

  @NonNull
  public final LinearLayout rlDeliveryStatus;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvEtaMessage;

  @NonNull
  public final TextView tvDeliveryManual;

  @NonNull
  public final ImageView ivPlacedStep;

  @NonNull
  public final TextView tvPlacedTitle;

  @NonNull
  public final TextView tvPlacedSubtitle;

  @NonNull
  public final TextView tvPlacedDate;

  /**
   * Connectors are bound as plain View, so any view class under these ids is accepted; only their
   * presence is checked.
   */
  @NonNull
  public final View connectorStep1ToCancelled;

  @NonNull
  public final LinearLayout rlCancelled;

  @NonNull
  public final TextView tvCancelledTitle;

  @NonNull
  public final TextView tvCancelledDate;

  @NonNull
  public final LinearLayout grpDeliverySteps;

  @NonNull
  public final View connectorStep1To2;

  @NonNull
  public final ImageView ivProcessingStep;

  @NonNull
  public final TextView tvProcessingTitle;

  @NonNull
  public final TextView tvProcessingLocation;

  @NonNull
  public final TextView tvProcessingDate;

  @NonNull
  public final View connectorStep2To3;

  @NonNull
  public final ImageView ivReadyToLeaveStep;

  @NonNull
  public final TextView tvReadyToLeaveTitle;

  @NonNull
  public final TextView tvReadyToLeaveLocation;

  @NonNull
  public final TextView tvReadyToLeaveDate;

  @NonNull
  public final View connectorStep3To4;

  @NonNull
  public final ImageView ivOnItsWayStep;

  @NonNull
  public final TextView tvOnItsWayTitle;

  @NonNull
  public final TextView tvOnItsWayCourier;

  @NonNull
  public final TextView tvOnItsWayDate;

  @NonNull
  public final View connectorStep4To5;

  /**
   * The last delivery step has only its icon bound; no title or date field exists for it.
   */
  @NonNull
  public final ImageView ivDeliveredStep;

  @NonNull
  public final Button btnDeliveryAction;

  /**
   * The pick-up fields mirror the delivery ones with Pickup in the name; both sets are resolved
   * every time, so the layout must contain both timelines whichever one the owner shows.
   */
  @NonNull
  public final LinearLayout layoutPickup;

  @NonNull
  public final LinearLayout rlPickupStatus;

  @NonNull
  public final TextView tvPickupTitle;

  @NonNull
  public final TextView tvPickupLocation;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvPickupManual;

  @NonNull
  public final ImageView ivPickupPlacedStep;

  @NonNull
  public final TextView tvPickupPlacedTitle;

  @NonNull
  public final TextView tvPickupPlacedSubtitle;

  @NonNull
  public final TextView tvPickupPlacedDate;

  @NonNull
  public final View connectorPickupStep1ToCancelled;

  @NonNull
  public final LinearLayout rlPickupCancelled;

  @NonNull
  public final TextView tvPickupCancelledTitle;

  @NonNull
  public final TextView tvPickupCancelledDate;

  @NonNull
  public final LinearLayout grpPickupSteps;

  @NonNull
  public final View connectorPickupStep1To2;

  @NonNull
  public final ImageView ivPickupProcessingStep;

  @NonNull
  public final TextView tvPickupProcessingTitle;

  @NonNull
  public final TextView tvPickupProcessingLocation;

  @NonNull
  public final TextView tvPickupProcessingDate;

  @NonNull
  public final View connectorPickupStep2To3;

  /**
   * The pick-up timeline ends at this step with no title, location or date fields, and its
   * connectors stop at connectorPickupStep2To3.
   */
  @NonNull
  public final ImageView ivPickupReadyStep;

  @NonNull
  public final Button btnPickupAction;


  /**
   * The cast comes first, so a root that is not a LinearLayout throws ClassCastException before
   * any id is searched; the assignments then run top to bottom, and the first missing id stops
   * construction with the NullPointerException from find, e.g. with tvCourier absent, construction
   * fails there and tvTrackingNumber is never looked up.
   */
  private FragmentOrderTrackingBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.toolbar = find(rootView, R.id.toolbar);
    // Here find's T is inferred as View because the nested constructor takes a View; the block is
    // cast to FrameLayout inside LayoutLoadingBinding, so a differently typed block throws
    // ClassCastException there.
    this.layoutLoading = new LayoutLoadingBinding(find(rootView, R.id.layoutLoading));
    this.layoutContent = find(rootView, R.id.layoutContent);
    this.tvOrderNumber = find(rootView, R.id.tvOrderNumber);
    this.tvTrackOrder = find(rootView, R.id.tvTrackOrder);
    this.layoutDelivery = find(rootView, R.id.layoutDelivery);
    this.tvCourier = find(rootView, R.id.tvCourier);
    this.tvTrackingNumber = find(rootView, R.id.tvTrackingNumber);
    this.rlDeliveryStatus = find(rootView, R.id.rlDeliveryStatus);
    this.tvDeliveryTitle = find(rootView, R.id.tvDeliveryTitle);
    this.tvDeliveryAddress = find(rootView, R.id.tvDeliveryAddress);
    this.tvEtaMessage = find(rootView, R.id.tvEtaMessage);
    this.tvDeliveryManual = find(rootView, R.id.tvDeliveryManual);
    this.ivPlacedStep = find(rootView, R.id.ivPlacedStep);
    this.tvPlacedTitle = find(rootView, R.id.tvPlacedTitle);
    this.tvPlacedSubtitle = find(rootView, R.id.tvPlacedSubtitle);
    this.tvPlacedDate = find(rootView, R.id.tvPlacedDate);
    this.connectorStep1ToCancelled = find(rootView, R.id.connectorStep1ToCancelled);
    this.rlCancelled = find(rootView, R.id.rlCancelled);
    this.tvCancelledTitle = find(rootView, R.id.tvCancelledTitle);
    this.tvCancelledDate = find(rootView, R.id.tvCancelledDate);
    this.grpDeliverySteps = find(rootView, R.id.grpDeliverySteps);
    this.connectorStep1To2 = find(rootView, R.id.connectorStep1To2);
    this.ivProcessingStep = find(rootView, R.id.ivProcessingStep);
    this.tvProcessingTitle = find(rootView, R.id.tvProcessingTitle);
    this.tvProcessingLocation = find(rootView, R.id.tvProcessingLocation);
    this.tvProcessingDate = find(rootView, R.id.tvProcessingDate);
    this.connectorStep2To3 = find(rootView, R.id.connectorStep2To3);
    this.ivReadyToLeaveStep = find(rootView, R.id.ivReadyToLeaveStep);
    this.tvReadyToLeaveTitle = find(rootView, R.id.tvReadyToLeaveTitle);
    this.tvReadyToLeaveLocation = find(rootView, R.id.tvReadyToLeaveLocation);
    this.tvReadyToLeaveDate = find(rootView, R.id.tvReadyToLeaveDate);
    this.connectorStep3To4 = find(rootView, R.id.connectorStep3To4);
    this.ivOnItsWayStep = find(rootView, R.id.ivOnItsWayStep);
    this.tvOnItsWayTitle = find(rootView, R.id.tvOnItsWayTitle);
    this.tvOnItsWayCourier = find(rootView, R.id.tvOnItsWayCourier);
    this.tvOnItsWayDate = find(rootView, R.id.tvOnItsWayDate);
    this.connectorStep4To5 = find(rootView, R.id.connectorStep4To5);
    this.ivDeliveredStep = find(rootView, R.id.ivDeliveredStep);
    this.btnDeliveryAction = find(rootView, R.id.btnDeliveryAction);
    this.layoutPickup = find(rootView, R.id.layoutPickup);
    this.rlPickupStatus = find(rootView, R.id.rlPickupStatus);
    this.tvPickupTitle = find(rootView, R.id.tvPickupTitle);
    this.tvPickupLocation = find(rootView, R.id.tvPickupLocation);
    this.tvPickupDate = find(rootView, R.id.tvPickupDate);
    this.tvPickupManual = find(rootView, R.id.tvPickupManual);
    this.ivPickupPlacedStep = find(rootView, R.id.ivPickupPlacedStep);
    this.tvPickupPlacedTitle = find(rootView, R.id.tvPickupPlacedTitle);
    this.tvPickupPlacedSubtitle = find(rootView, R.id.tvPickupPlacedSubtitle);
    this.tvPickupPlacedDate = find(rootView, R.id.tvPickupPlacedDate);
    this.connectorPickupStep1ToCancelled = find(rootView, R.id.connectorPickupStep1ToCancelled);
    this.rlPickupCancelled = find(rootView, R.id.rlPickupCancelled);
    this.tvPickupCancelledTitle = find(rootView, R.id.tvPickupCancelledTitle);
    this.tvPickupCancelledDate = find(rootView, R.id.tvPickupCancelledDate);
    this.grpPickupSteps = find(rootView, R.id.grpPickupSteps);
    this.connectorPickupStep1To2 = find(rootView, R.id.connectorPickupStep1To2);
    this.ivPickupProcessingStep = find(rootView, R.id.ivPickupProcessingStep);
    this.tvPickupProcessingTitle = find(rootView, R.id.tvPickupProcessingTitle);
    this.tvPickupProcessingLocation = find(rootView, R.id.tvPickupProcessingLocation);
    this.tvPickupProcessingDate = find(rootView, R.id.tvPickupProcessingDate);
    this.connectorPickupStep2To3 = find(rootView, R.id.connectorPickupStep2To3);
    this.ivPickupReadyStep = find(rootView, R.id.ivPickupReadyStep);
    this.btnPickupAction = find(rootView, R.id.btnPickupAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView, and then nothing is bound.
    View root = inflater.inflate(R.layout.fragment_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTrackingBinding bind(@NonNull View rootView) {
    // bind adds nothing to the constructor, which does every lookup; it is the static entry that
    // inflate also goes through.
    return new FragmentOrderTrackingBinding(rootView);
  }

  /** A view the layout lacks fails here, naming its id. */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    // T is taken from the assignment target, so a view found under the id but of another class
    // throws ClassCastException in the constructor, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The views of the layoutLoading block. */
  public static final class LayoutLoadingBinding {
    /**
     * The layoutLoading view itself, cast to FrameLayout; this holder does not implement
     * ViewBinding, so it has no getRoot and exposes its root only through this field.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;


    /**
     * Package-private and called from the outer constructor; progressBar is searched beneath this
     * block's view, not the whole screen, so it must sit inside the layoutLoading view. It reuses
     * the outer private find, which a nested class may call.
     */
    LayoutLoadingBinding(@NonNull View rootView) {
      this.root = (FrameLayout) rootView;
      this.progressBar = find(rootView, R.id.progressBar);
    }
  }
}
