/*
 * Declares the view handles and the single bindable ClientTextItemViewModel for the
 * dg_item_client_text layout, plus static factories that inflate that layout or bind an existing
 * view of it. The library builds the concrete subclass from the layout id. That subclass
 * implements setViewModel to record the model and schedule a rebind. The view fields are final and
 * filled once by the constructor, so they can be used straight after inflate or bind.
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

import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel;

public abstract class DgItemClientTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final TextView time;

  /**
   * Last model passed to setViewModel, or null until then; getViewModel returns it unchanged, and
   * the subclass reads it when binding.
   */
  @Bindable
  protected ClientTextItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the view arguments come
   * from its mapped view array.
   */
  protected DgItemClientTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bubble, AppCompatTextView message, AppCompatImageView status, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubble = bubble;
    this.message = message;
    this.status = status;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable ClientTextItemViewModel viewModel);

  @Nullable
  public ClientTextItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes a null component to the overload that inflates; with attachToRoot true the new row is
   * added to root.
   */
  @NonNull
  public static DgItemClientTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DgItemClientTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemClientTextBinding>inflateInternal(inflater, R.layout.dg_item_client_text, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_* params on the layout's root element are not applied.
   */
  @NonNull
  public static DgItemClientTextBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DgItemClientTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemClientTextBinding>inflateInternal(inflater, R.layout.dg_item_client_text, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout instead of creating a new one.
   */
  public static DgItemClientTextBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DgItemClientTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DgItemClientTextBinding)bind(component, view, R.layout.dg_item_client_text);
  }
}
