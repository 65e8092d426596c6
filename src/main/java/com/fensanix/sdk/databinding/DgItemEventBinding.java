/*
 * Declares the bound view and the two variables shared by bindings of the dg_item_event layout,
 * plus static ways to create one. inflate builds the views from that layout, and bind wraps a view
 * that is already inflated. The forms without a component argument call
 * DataBindingUtil.getDefaultComponent(), ignore its result and pass null. The implementing class
 * must provide setView and setViewModel, while the getters just return the stored fields.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.ui.chat.items.event.EventItemViewHolder;
import com.fensanix.sdk.ui.chat.items.event.EventItemViewModel;

public abstract class DgItemEventBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView message;

    protected EventItemViewHolder mView;

    protected EventItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed field slots that the implementing class
     * registers.
     */
    protected DgItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
    }

    public abstract void setView(EventItemViewHolder View);

    public EventItemViewHolder getView() {
        return mView;
    }

    public abstract void setViewModel(EventItemViewModel ViewModel);

    public EventItemViewModel getViewModel() {
        return mViewModel;
    }

    public static DgItemEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static DgItemEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root is still passed to the inflater, but the new view is not
        // added to it.
        return ViewDataBinding.<DgItemEventBinding>inflateInternal(inflater, R.layout.dg_item_event, root, attachToRoot, component);
    }

    public static DgItemEventBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static DgItemEventBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DgItemEventBinding>inflateInternal(inflater, R.layout.dg_item_event, null, false, component);
    }

    public static DgItemEventBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static DgItemEventBinding bind(View view, Object component) {
        // ViewDataBinding.bind is given the dg_item_event layout id, and the cast relies on the
        // view having come from that layout.
        return (DgItemEventBinding)ViewDataBinding.bind(component, view, R.layout.dg_item_event);
    }
}
