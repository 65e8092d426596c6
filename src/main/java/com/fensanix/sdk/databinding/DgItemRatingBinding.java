/*
 * Exposes typed references to the views of the dg_item_rating layout and holds two bindable
 * variables, a RatingItemViewHolder and a RateItemViewModel. DgItemRatingBindingImpl passes the
 * located views into the constructor and implements the two abstract setters. The getters return
 * whatever was last stored. Callers get an instance from one of the inflate overloads, which all
 * load R.layout.dg_item_rating, or from bind for a view already inflated from that layout, and
 * then set the variables.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.sdk.R;
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel;
import com.fensanix.sdk.ui.chat.items.rate.RatingItemViewHolder;
import com.fensanix.sdk.ui.views.JivoRatingBar;

public abstract class DgItemRatingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final JivoRatingBar rating;

  @NonNull
  public final MaterialButton sendUserInfo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Returned by getView; only the subclass's setView assigns it.
   */
  @Bindable
  protected RatingItemViewHolder mView;

  /**
   * Returned by getViewModel; the subclass's setViewModel decides whether assigning it schedules a
   * rebind.
   */
  @Bindable
  protected RateItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The remaining arguments are views that were already located, and they are stored unchanged in
   * the final fields.
   */
  protected DgItemRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton close, TextInputEditText comment, TextInputLayout commentLayout,
      AppCompatTextView description, AppCompatImageView iconFifth, AppCompatImageView iconFirst,
      AppCompatImageView iconFourth, AppCompatImageView iconSecond, AppCompatImageView iconThird,
      JivoRatingBar rating, MaterialButton sendUserInfo, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.description = description;
    this.iconFifth = iconFifth;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.rating = rating;
    this.sendUserInfo = sendUserInfo;
    this.title = title;
  }

  /**
   * Abstract, so each concrete binding chooses how storing the holder affects pending bindings.
   */
  public abstract void setView(@Nullable RatingItemViewHolder view);

  @Nullable
  public RatingItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable RateItemViewModel viewModel);

  @Nullable
  public RateItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes no parent, so the inflated root stays detached, and uses DataBindingUtil's default
   * component.
   */
  @NonNull
  public static DgItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DgItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a parent ends here. inflateInternal loads
   * R.layout.dg_item_rating and returns its binding, and it adds the view to root only when
   * attachToRoot is true.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemRatingBinding>inflateInternal(inflater, R.layout.dg_item_rating, root, attachToRoot, component);
  }

  /**
   * Same as above, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DgItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemRatingBinding>inflateInternal(inflater, R.layout.dg_item_rating, null, false, component);
  }

  /**
   * Only for a view inflated from dg_item_rating, because the cast in the two-argument bind
   * assumes the layout matches this binding class.
   */
  @NonNull
  public static DgItemRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemRatingBinding)bind(component, view, R.layout.dg_item_rating);
  }
}
