/*
 * Declares the view handles and two bindable variables, a ClientImageItemViewHolder and a
 * ClientImageItemViewModel, for the dg_item_client_image layout, and offers static factories that
 * inflate that layout or bind an existing view of it. The factories hand the layout id to the data
 * binding library, which builds the concrete subclass. That subclass implements the abstract
 * setView and setViewModel to record the value and schedule a rebind. Each view field is final and
 * set once in the constructor, so callers can use it straight after inflate or bind.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel;

public abstract class DgItemClientImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView error;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Last value passed to setView, or null until then; the subclass reads it at tap time, not
   * during binding.
   */
  @Bindable
  protected ClientImageItemViewHolder mView;

  @Bindable
  protected ClientImageItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments are
   * taken from the subclass's mapped view array.
   */
  protected DgItemClientImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView error, AppCompatImageView image, ConstraintLayout mediaContainer,
      AppCompatImageView placeholder, ProgressBar progress, LinearLayout statusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.error = error;
    this.image = image;
    this.mediaContainer = mediaContainer;
    this.placeholder = placeholder;
    this.progress = progress;
    this.statusContainer = statusContainer;
  }

  public abstract void setView(@Nullable ClientImageItemViewHolder view);

  @Nullable
  public ClientImageItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ClientImageItemViewModel viewModel);

  @Nullable
  public ClientImageItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses no custom binding component and passes null to the overload that inflates; with
   * attachToRoot true the new row is added to root, as with LayoutInflater.
   */
  @NonNull
  public static DgItemClientImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DgItemClientImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemClientImageBinding>inflateInternal(inflater, R.layout.dg_item_client_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_* params on the layout's root element are not applied.
   */
  @NonNull
  public static DgItemClientImageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DgItemClientImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemClientImageBinding>inflateInternal(inflater, R.layout.dg_item_client_image, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DgItemClientImageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DgItemClientImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DgItemClientImageBinding)bind(component, view, R.layout.dg_item_client_image);
  }
}
