/*
 * Gives the agent text message row typed handles to its widgets and two bindable variables, plus
 * static entry points that inflate or bind the dg_item_agent_text layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, and
 * that library lookup supplies the concrete subclass that fills the final view fields. Callers
 * then hand over the holder and view model through the abstract setters.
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

import com.google.android.material.chip.ChipGroup;
import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel;

/**
 * One final field per named widget, set once in the constructor, so a handle stays the same view
 * for the binding's lifetime.
 */
public abstract class DgItemAgentTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView agentName;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ChipGroup buttons;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView time;

  /**
   * Returned by getView; whether assigning it schedules a rebind is up to the subclass's setView.
   */
  @Bindable
  protected AgentTextItemViewHolder mView;

  @Bindable
  protected AgentTextItemViewModel mViewModel;

  /**
   * Stores views the subclass has already located; _localFieldCount, the number of observable
   * sources the subclass tracks, goes straight to ViewDataBinding.
   */
  protected DgItemAgentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView agentName, AppCompatImageView avatar, ChipGroup buttons,
      AppCompatTextView label, TextView message, ConstraintLayout messageContainer, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentName = agentName;
    this.avatar = avatar;
    this.buttons = buttons;
    this.label = label;
    this.message = message;
    this.messageContainer = messageContainer;
    this.time = time;
  }

  public abstract void setView(@Nullable AgentTextItemViewHolder view);

  @Nullable
  public AgentTextItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable AgentTextItemViewModel viewModel);

  @Nullable
  public AgentTextItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemAgentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DgItemAgentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemAgentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemAgentTextBinding>inflateInternal(inflater, R.layout.dg_item_agent_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DgItemAgentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false for attach, so the caller must place getRoot() in a container itself.
    return ViewDataBinding.<DgItemAgentTextBinding>inflateInternal(inflater, R.layout.dg_item_agent_text, null, false, component);
  }

  public static DgItemAgentTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemAgentTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dg_item_agent_text layout, since the
    // result is cast to this type.
    return (DgItemAgentTextBinding)bind(component, view, R.layout.dg_item_agent_text);
  }
}
