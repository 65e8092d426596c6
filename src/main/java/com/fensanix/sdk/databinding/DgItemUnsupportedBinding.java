/*
 * Exposes typed references to the views of the dg_item_unsupported layout and holds the bindable
 * UnsupportedItemViewHolder and UnsupportedItemViewModel. DgItemUnsupportedBindingImpl passes the
 * located views into the constructor and implements both setters, while the getters return what
 * was last stored. Instances come from the inflate overloads, which all load
 * R.layout.dg_item_unsupported, or from bind for a view inflated from that layout. Callers then
 * set the variables.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewHolder;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel;
import com.fensanix.sdk.ui.views.ExpandableTextView;

public abstract class DgItemUnsupportedBinding extends ViewDataBinding {
  /**
   * DgItemUnsupportedBindingImpl fills this view with the formatted unsupported-message text.
   */
  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final AppCompatImageView error;

  /**
   * Root container of the layout, taken from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected UnsupportedItemViewHolder mView;

  @Bindable
  protected UnsupportedItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may watch. The views are
   * stored exactly as given.
   */
  protected DgItemUnsupportedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView description, AppCompatImageView error, ConstraintLayout messageContainer,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.error = error;
    this.messageContainer = messageContainer;
    this.title = title;
  }

  public abstract void setView(@Nullable UnsupportedItemViewHolder view);

  @Nullable
  public UnsupportedItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable UnsupportedItemViewModel viewModel);

  @Nullable
  public UnsupportedItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes no parent and uses the default component, so the returned root is not attached to
   * anything.
   */
  @NonNull
  public static DgItemUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DgItemUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared end point of the overloads that take a parent. The view is added to root only when
   * attachToRoot is true.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemUnsupportedBinding>inflateInternal(inflater, R.layout.dg_item_unsupported, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DgItemUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemUnsupportedBinding>inflateInternal(inflater, R.layout.dg_item_unsupported, null, false, component);
  }

  @NonNull
  public static DgItemUnsupportedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, so view must come from dg_item_unsupported.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemUnsupportedBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemUnsupportedBinding)bind(component, view, R.layout.dg_item_unsupported);
  }
}
