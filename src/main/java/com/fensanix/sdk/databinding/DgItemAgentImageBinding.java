/*
 * Declares the typed view fields and the two binding variables for the agent image message layout,
 * plus static factories that inflate or bind that layout. DgItemAgentImageBindingImpl supplies the
 * setters that store mView and mViewModel and carry them into the views; the getters here only
 * return the stored values.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.R;

public abstract class DgItemAgentImageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatar;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.TextView error;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;

    @NonNull
    public final android.widget.LinearLayout layout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView placeholder;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.TextView time;


    /**
     * Holds the last value given to setView; getView returns this field directly.
     */
    protected com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder mView;

    /**
     * Holds the last value given to setViewModel; getViewModel returns it.
     */
    protected com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. Each view
     * argument is stored in the public field of the same name.
     */
    protected DgItemAgentImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatar
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView error
        , androidx.appcompat.widget.AppCompatImageView image
        , android.widget.LinearLayout layout
        , androidx.appcompat.widget.AppCompatImageView placeholder
        , android.widget.ProgressBar progress
        , android.widget.TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.cardView = cardView;
        this.error = error;
        this.image = image;
        this.layout = layout;
        this.placeholder = placeholder;
        this.progress = progress;
        this.time = time;
    }

    public abstract void setView(@Nullable com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder View);

    @Nullable
    public com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder getView() {
        return mView;
    }
    public abstract void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel ViewModel);

    @Nullable
    public com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null when none has been set.
     */
    @NonNull
    public static DgItemAgentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static DgItemAgentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    @NonNull
    public static DgItemAgentImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All three deprecated overloads fix the layout to R.layout.dg_item_agent_image and cast the
     * result to this type.
     */
    @NonNull
    @Deprecated
    public static DgItemAgentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DgItemAgentImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dg_item_agent_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static DgItemAgentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DgItemAgentImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dg_item_agent_image, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static DgItemAgentImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DgItemAgentImageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dg_item_agent_image);
    }

}
