/*
 * Gives the client file message row typed handles to its widgets, a bindable holder and view
 * model, and static entry points that inflate or bind the dg_item_client_file layout. Each inflate
 * overload reaches ViewDataBinding.inflateInternal and each bind reaches ViewDataBinding.bind,
 * which supply the concrete subclass that fills the final view fields. The abstract setters leave
 * it to that subclass how a new holder or view model schedules updates.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel;

/**
 * One final field per named widget, set once in the constructor from views the subclass located.
 */
public abstract class DgItemClientFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final ShapeableImageView picture;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final TextView time;

  /**
   * Returned by getView; DgItemClientFileBindingImpl also reads it when the action view is tapped.
   */
  @Bindable
  protected ClientFileItemViewHolder mView;

  @Bindable
  protected ClientFileItemViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable sources the subclass
   * tracks.
   */
  protected DgItemClientFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView action, ConstraintLayout bubble, AppCompatTextView fileName,
      ShapeableImageView picture, AppCompatImageView status, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.bubble = bubble;
    this.fileName = fileName;
    this.picture = picture;
    this.status = status;
    this.time = time;
  }

  public abstract void setView(@Nullable ClientFileItemViewHolder view);

  @Nullable
  public ClientFileItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ClientFileItemViewModel viewModel);

  @Nullable
  public ClientFileItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemClientFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DgItemClientFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemClientFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemClientFileBinding>inflateInternal(inflater, R.layout.dg_item_client_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DgItemClientFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the caller must place getRoot() in a container.
    return ViewDataBinding.<DgItemClientFileBinding>inflateInternal(inflater, R.layout.dg_item_client_file, null, false, component);
  }

  public static DgItemClientFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemClientFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated dg_item_client_file layout, since the result is cast to this
    // type.
    return (DgItemClientFileBinding)bind(component, view, R.layout.dg_item_client_file);
  }
}
