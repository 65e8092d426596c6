/*
 * Declares the uploading-image row's view fields and its view and viewModel variables, and offers
 * static helpers that inflate the row layout or attach to an existing view. Both inflate and bind
 * paths end in the base class's inflateInternal or bind with this layout's resource id, and cast
 * the result to this type. The abstract setters are filled in by a subclass that decides how
 * variable changes reach the views.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.view.View;

public abstract class DgItemUploadingImageBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView image;
    public final androidx.constraintlayout.widget.ConstraintLayout mediaContainer;
    public final androidx.appcompat.widget.AppCompatImageView placeholder;
    public final android.widget.ProgressBar progress;
    public final androidx.appcompat.widget.AppCompatImageView status;
    /**
     * Set through setView; getView returns it as stored.
     */
    protected com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder mView;

    protected com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel mViewModel;

    /**
     * The view arguments arrive already looked up from the inflated tree; _localFieldCount is the
     * number of observable fields the subclass will register.
     */
    protected DgItemUploadingImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatImageView image
        , androidx.constraintlayout.widget.ConstraintLayout mediaContainer
        , androidx.appcompat.widget.AppCompatImageView placeholder
        , android.widget.ProgressBar progress
        , androidx.appcompat.widget.AppCompatImageView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.image = image;
        this.mediaContainer = mediaContainer;
        this.placeholder = placeholder;
        this.progress = progress;
        this.status = status;
    }

    public abstract void setView(com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder View);

    public com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder getView() {
        return mView;
    }

    public abstract void setViewModel(com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel ViewModel);

    public com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes a null component to the four-argument overload, which uses the layout resource id to
     * create the binding.
     */
    public static DgItemUploadingImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Goes through the two-argument overload, so the row is inflated with no parent and not
     * attached.
     */
    public static DgItemUploadingImageBinding inflate(android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static DgItemUploadingImageBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (DgItemUploadingImageBinding) inflateInternal(inflater, R.layout.dg_item_uploading_image, null, false, component);
    }
    @Deprecated
    public static DgItemUploadingImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DgItemUploadingImageBinding) inflateInternal(inflater, R.layout.dg_item_uploading_image, root, attachToRoot, component);
    }
    /**
     * Binds a view that is already inflated from this layout, again with a null component.
     */
    public static DgItemUploadingImageBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static DgItemUploadingImageBinding bind(android.view.View view, Object component) {
        // The cast holds only if the view's layout is this one; the resource id is passed so the
        // base class can select the matching binding.
        return (DgItemUploadingImageBinding)bind(component, view, R.layout.dg_item_uploading_image);
    }
}
