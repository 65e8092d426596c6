/*
 * Binds the detail layout into one object that holds its FrameLayout root and twenty typed
 * children: a ConstraintLayout, a nested SectionBinding, a RecyclerView, a Toolbar, a plain View
 * and fifteen TextViews. inflate creates the tree and calls bind. bind checks the ids one at a
 * time in a fixed order and stops at the first one missing, so a layout with several absent views
 * reports only the earliest in that order. An instance is built only from a fully resolved set, so
 * every public field is non-null once it exists.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mContainer;

  /**
   * Holds a SectionBinding rather than a View: bind wraps the view found under m_header_view with
   * SectionBinding.bind before storing it here.
   */
  @NonNull
  public final SectionBinding mHeaderView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Typed as a plain View, so the lookup accepts any view class under pin_point.
   */
  @NonNull
  public final View pinPoint;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOwner;

  @NonNull
  public final TextView tvValidThru;

  @NonNull
  public final TextView tvCardBrand;

  @NonNull
  public final TextView tvCardInstallment;

  @NonNull
  public final TextView tvCompanyName2;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvCardInstallmentDesc;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvOrdererName;

  @NonNull
  public final TextView tvOrdererTel;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverTel;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvDetailMsg;

  /**
   * Private, so instances come only from bind after all twenty lookups have succeeded.
   */
  private DetailBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout mContainer,
      @NonNull SectionBinding mHeaderView, @NonNull RecyclerView mRecyclerView,
      @NonNull Toolbar mToolbar, @NonNull View pinPoint, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardOwner, @NonNull TextView tvValidThru, @NonNull TextView tvCardBrand,
      @NonNull TextView tvCardInstallment, @NonNull TextView tvCompanyName2,
      @NonNull TextView tvPrice2, @NonNull TextView tvCardInstallmentDesc,
      @NonNull TextView tvCompanyName, @NonNull TextView tvOrdererName,
      @NonNull TextView tvOrdererTel, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverTel, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvDetailMsg) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mHeaderView = mHeaderView;
    this.mRecyclerView = mRecyclerView;
    this.mToolbar = mToolbar;
    this.pinPoint = pinPoint;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOwner = tvCardOwner;
    this.tvValidThru = tvValidThru;
    this.tvCardBrand = tvCardBrand;
    this.tvCardInstallment = tvCardInstallment;
    this.tvCompanyName2 = tvCompanyName2;
    this.tvPrice2 = tvPrice2;
    this.tvCardInstallmentDesc = tvCardInstallmentDesc;
    this.tvCompanyName = tvCompanyName;
    this.tvOrdererName = tvOrdererName;
    this.tvOrdererTel = tvOrdererTel;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverTel = tvReceiverTel;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvDetailMsg = tvDetailMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only lends layout params, and
    // attaching happens below, so a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated some other way, as long as its root is a FrameLayout and all
   * twenty ids can be found beneath it.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Worked case: if tv_card_brand and tv_detail_msg are both absent, the first eight lookups
    // succeed and the ninth breaks out with id equal to R.id.tv_card_brand. Only that name reaches
    // the exception message, and tv_detail_msg is never checked.
    missingId: {
      id = R.id.m_container;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of taking the missing-id path.
      ConstraintLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.m_header_view;
      // Fetched as a plain View because it is wrapped on the next step rather than stored
      // directly.
      View mHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining ids are checked, so any exception it throws
      // leaves this method before later ids are looked up.
      SectionBinding binding_mHeaderView = SectionBinding.bind(mHeaderView);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.pin_point;
      View pinPoint = ViewBindings.findChildViewById(rootView, id);
      if (pinPoint == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_owner;
      TextView tvCardOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOwner == null) {
        break missingId;
      }

      id = R.id.tv_valid_thru;
      TextView tvValidThru = ViewBindings.findChildViewById(rootView, id);
      if (tvValidThru == null) {
        break missingId;
      }

      id = R.id.tv_card_brand;
      TextView tvCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBrand == null) {
        break missingId;
      }

      id = R.id.tv_card_installment;
      TextView tvCardInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInstallment == null) {
        break missingId;
      }

      id = R.id.tv_company_name2;
      TextView tvCompanyName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName2 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_card_installment_desc;
      TextView tvCardInstallmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInstallmentDesc == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_orderer_name;
      TextView tvOrdererName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdererName == null) {
        break missingId;
      }

      id = R.id.tv_orderer_tel;
      TextView tvOrdererTel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdererTel == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_tel;
      TextView tvReceiverTel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTel == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_msg;
      TextView tvDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMsg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast requires a FrameLayout.
      return new DetailBinding((FrameLayout) rootView, mContainer, binding_mHeaderView, mRecyclerView,
          mToolbar, pinPoint, tvCardNumber, tvCardOwner, tvValidThru, tvCardBrand,
          tvCardInstallment, tvCompanyName2, tvPrice2, tvCardInstallmentDesc,
          tvCompanyName, tvOrdererName, tvOrdererTel, tvReceiverName, tvReceiverTel,
          tvReceiverAddress, tvDetailMsg);
    }
    // id still holds the failed lookup's value, so getResourceName turns it into the
    // package:type/name form that the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
