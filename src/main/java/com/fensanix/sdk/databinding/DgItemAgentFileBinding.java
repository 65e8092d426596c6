/*
 * Gives typed access to the views of the dg_item_agent_file layout and to the two binding
 * variables its expressions read, view and viewModel. A concrete subclass implements the setters
 * and fills the fields through the constructor. Callers obtain an instance either from inflate,
 * which creates the views, or from bind, which wraps a view already inflated from that layout.
 * Every public overload ends in the four-argument inflate or the two-argument bind, using
 * DataBindingUtil's default component unless one is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel;

/**
 * Binding for the client file chat item. Each view field is assigned once in the constructor and
 * is never null afterwards.
 */
/**
 * Base of the generated agent-file item binding (its Impl is in the tree): the views of
 * dg_item_agent_file in the order the Impl passes them, and the view/viewModel variables.
 */
public abstract class DgItemAgentFileBinding extends ViewDataBinding {
  /**
   * The seven view fields are final and mirror the constructor's parameters name for name, so the
   * order in which a subclass passes views decides which widget each field holds.
   */
  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ShapeableImageView picture;

  @NonNull
  public final TextView time;

  /**
   * Holder under the "view" variable. It receives the download click.
   */
  @Bindable
  protected AgentFileItemViewHolder mView;

  /**
   * Model under the "viewModel" variable. It supplies status, time, state and type.
   */
  @Bindable
  protected AgentFileItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   */
  protected DgItemAgentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView action, TextView agentName, AppCompatImageView avatar,
      AppCompatTextView fileName, AppCompatTextView label, ShapeableImageView picture,
      TextView time) {
    // In Java the superclass constructor has to run first; only then are the view references
    // stored, each exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.agentName = agentName;
    this.avatar = avatar;
    this.fileName = fileName;
    this.label = label;
    this.picture = picture;
    this.time = time;
  }

  /**
   * getView only returns mView, so it is null until the subclass's setView has stored a holder.
   */
  public abstract void setView(@Nullable AgentFileItemViewHolder view);

  @Nullable
  public AgentFileItemViewHolder getView() {
    return mView;
  }

  /**
   * Same split as the view variable: the subclass stores the model, and getViewModel only reads
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable AgentFileItemViewModel viewModel);

  @Nullable
  public AgentFileItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. attachToRoot needs a non-null root to take
   * effect.
   */
  @NonNull
  public static DgItemAgentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DgItemAgentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and leaves the view
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although deprecated, this is where the three-argument inflate ends.
   */
  @NonNull
  @Deprecated
  public static DgItemAgentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixed to dg_item_agent_file. The inflated layout must match this class.
    return ViewDataBinding.<DgItemAgentFileBinding>inflateInternal(inflater, R.layout.dg_item_agent_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DgItemAgentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so root layout params are not applied.
    return ViewDataBinding.<DgItemAgentFileBinding>inflateInternal(inflater, R.layout.dg_item_agent_file, null, false, component);
  }

  public static DgItemAgentFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemAgentFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dg_item_agent_file for the cast to succeed.
    return (DgItemAgentFileBinding)bind(component, view, R.layout.dg_item_agent_file);
  }
}
