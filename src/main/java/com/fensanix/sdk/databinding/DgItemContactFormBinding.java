/*
 * Declares the view handles for the dg_item_contact_form layout (three text inputs, a send button
 * and a placeholder text), plus two bindable variables, a ContactFormItemViewHolder and a
 * ContactFormItemViewModel. Static factories inflate the layout or bind an existing view of it.
 * The library supplies the concrete subclass for that layout id, and it implements the two
 * abstract setters. The view fields are final and set once in the constructor, so the inputs can
 * be read right after inflate or bind.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewHolder;
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel;

public abstract class DgItemContactFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contactFormPlaceholder;

  @NonNull
  public final MaterialButton sendUserInfo;

  @NonNull
  public final TextInputEditText userEmail;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final TextInputEditText userPhone;

  /**
   * Last value passed to setView, or null until then; getView returns it unchanged.
   */
  @Bindable
  protected ContactFormItemViewHolder mView;

  /**
   * Last value passed to setViewModel, or null until then; getViewModel returns it unchanged.
   */
  @Bindable
  protected ContactFormItemViewModel mViewModel;

  /**
   * _localFieldCount is the subclass's observable slot count; each view argument is stored once in
   * its final field.
   */
  protected DgItemContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactFormPlaceholder, MaterialButton sendUserInfo,
      TextInputEditText userEmail, TextInputEditText userName, TextInputEditText userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactFormPlaceholder = contactFormPlaceholder;
    this.sendUserInfo = sendUserInfo;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  public abstract void setView(@Nullable ContactFormItemViewHolder view);

  @Nullable
  public ContactFormItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ContactFormItemViewModel viewModel);

  @Nullable
  public ContactFormItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with a null component; with attachToRoot false the caller must add the returned root
   * to a parent itself.
   */
  @NonNull
  public static DgItemContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DgItemContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemContactFormBinding>inflateInternal(inflater, R.layout.dg_item_contact_form, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent, so layout_* params on the layout's root element are not applied.
   */
  @NonNull
  @Deprecated
  public static DgItemContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemContactFormBinding>inflateInternal(inflater, R.layout.dg_item_contact_form, null, false, component);
  }

  /**
   * Binds a view already inflated from dg_item_contact_form rather than inflating a new one.
   */
  public static DgItemContactFormBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DgItemContactFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DgItemContactFormBinding)bind(component, view, R.layout.dg_item_contact_form);
  }
}
