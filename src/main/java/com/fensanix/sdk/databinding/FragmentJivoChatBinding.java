/*
 * Declares the chat screen's binding type: thirteen public view fields from the chat layout, plus
 * two bound variables for the hosting fragment and its view model. Callers obtain it through
 * inflate or bind, which pass the chat layout's resource id to the base class and cast the result
 * to this type. The setters for fragment and view model are abstract, so how their values reach
 * the views is left to a subclass.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.view.View;

public abstract class FragmentJivoChatBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appbar;
    public final androidx.appcompat.widget.AppCompatImageButton attachBtn;
    public final androidx.appcompat.widget.AppCompatTextView banner;
    public final com.google.android.material.progressindicator.CircularProgressIndicator connectingView;
    public final android.widget.TextView connectionRetry;
    public final androidx.cardview.widget.CardView connectionState;
    public final android.widget.TextView connectionStateName;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    public final androidx.appcompat.widget.LinearLayoutCompat controls;
    public final com.google.android.material.textfield.TextInputEditText inputText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton sendBtn;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * Held for layout expressions; set through setFragment and returned as stored by getFragment.
     */
    protected com.fensanix.sdk.ui.chat.JivoChatFragment mFragment;

    protected com.fensanix.sdk.ui.chat.JivoChatViewModel mViewModel;

    /**
     * Each view argument is stored in a final field, so the view references are fixed once the
     * binding is built.
     */
    protected FragmentJivoChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.appcompat.widget.AppCompatImageButton attachBtn
        , androidx.appcompat.widget.AppCompatTextView banner
        , com.google.android.material.progressindicator.CircularProgressIndicator connectingView
        , android.widget.TextView connectionRetry
        , androidx.cardview.widget.CardView connectionState
        , android.widget.TextView connectionStateName
        , androidx.constraintlayout.widget.ConstraintLayout content
        , androidx.appcompat.widget.LinearLayoutCompat controls
        , com.google.android.material.textfield.TextInputEditText inputText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.button.MaterialButton sendBtn
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.attachBtn = attachBtn;
        this.banner = banner;
        this.connectingView = connectingView;
        this.connectionRetry = connectionRetry;
        this.connectionState = connectionState;
        this.connectionStateName = connectionStateName;
        this.content = content;
        this.controls = controls;
        this.inputText = inputText;
        this.recyclerView = recyclerView;
        this.sendBtn = sendBtn;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(com.fensanix.sdk.ui.chat.JivoChatFragment Fragment);

    public com.fensanix.sdk.ui.chat.JivoChatFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(com.fensanix.sdk.ui.chat.JivoChatViewModel ViewModel);

    public com.fensanix.sdk.ui.chat.JivoChatViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the chat layout under root with a null component.
     */
    public static FragmentJivoChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Uses the component overload with no parent and attachToRoot false, so the caller must add
     * the returned root view to a parent.
     */
    public static FragmentJivoChatBinding inflate(android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentJivoChatBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // The cast holds only if the layout resource produces a binding of this type.
        return (FragmentJivoChatBinding) inflateInternal(inflater, R.layout.fragment_jivo_chat, null, false, component);
    }
    @Deprecated
    public static FragmentJivoChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentJivoChatBinding) inflateInternal(inflater, R.layout.fragment_jivo_chat, root, attachToRoot, component);
    }
    /**
     * Binds a view already inflated from the chat layout.
     */
    public static FragmentJivoChatBinding bind(android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentJivoChatBinding bind(android.view.View view, Object component) {
        // Passes the layout id so the base class can match the view to this binding.
        return (FragmentJivoChatBinding)bind(component, view, R.layout.fragment_jivo_chat);
    }
}
