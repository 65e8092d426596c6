/*
 * Exposes typed references to the views of the dg_item_uploading_file layout, among them a
 * picture, file name, progress bar, upload-state text, status icon and time. It also holds the
 * bindable UploadingFileItemViewHolder and UploadingFileItemViewModel. A subclass passes the
 * located views to the constructor and implements both setters, while the getters return whatever
 * was last stored. Instances come from the inflate overloads, all of which load
 * R.layout.dg_item_uploading_file, or from bind for a view already inflated from that layout, and
 * the variables are set afterwards.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel;

public abstract class DgItemUploadingFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ShapeableImageView picture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatTextView uploadState;

  /**
   * Assigned only by a subclass's setView and returned by getView, so it may be null.
   */
  @Bindable
  protected UploadingFileItemViewHolder mView;

  /**
   * Assigned only by a subclass's setViewModel and returned by getViewModel, so it may be null.
   */
  @Bindable
  protected UploadingFileItemViewModel mViewModel;

  /**
   * _localFieldCount sizes the set of observable fields the subclass may register. The view
   * arguments are stored unchanged in the final fields.
   */
  protected DgItemUploadingFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fileName, ConstraintLayout mediaContainer, ShapeableImageView picture,
      ProgressBar progressBar, AppCompatImageView status, TextView time,
      AppCompatTextView uploadState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileName = fileName;
    this.mediaContainer = mediaContainer;
    this.picture = picture;
    this.progressBar = progressBar;
    this.status = status;
    this.time = time;
    this.uploadState = uploadState;
  }

  public abstract void setView(@Nullable UploadingFileItemViewHolder view);

  @Nullable
  public UploadingFileItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable UploadingFileItemViewModel viewModel);

  @Nullable
  public UploadingFileItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes no parent and uses the default component, so the returned root is detached.
   */
  @NonNull
  public static DgItemUploadingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps the caller's parent and attach choice but swaps in the default component.
   */
  @NonNull
  public static DgItemUploadingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal loads the layout and returns its binding. The view is attached to root only
   * when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemUploadingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemUploadingFileBinding>inflateInternal(inflater, R.layout.dg_item_uploading_file, root, attachToRoot, component);
  }

  /**
   * Same as above, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DgItemUploadingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemUploadingFileBinding>inflateInternal(inflater, R.layout.dg_item_uploading_file, null, false, component);
  }

  @NonNull
  public static DgItemUploadingFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from dg_item_uploading_file.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DgItemUploadingFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemUploadingFileBinding)bind(component, view, R.layout.dg_item_uploading_file);
  }
}
