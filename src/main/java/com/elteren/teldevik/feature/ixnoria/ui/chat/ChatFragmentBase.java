/*
 * Injects a chat fragment subclass with Hilt dependencies when it attaches to its host. On the
 * first attach it builds one context wrapper tied to this fragment. It then has the fragment's
 * component, created lazily behind a lock, inject the subclass exactly once. Later calls to
 * getContext and the layout inflater hand out wrappers bound to this fragment, and view models are
 * created through Hilt's fragment factory.
 */
package com.elteren.teldevik.feature.ixnoria.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.chat.ui.ChatComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChatFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean isDetachedContextAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injectionDone = false;

    /**
     * androidx's Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
     * activity, so both overloads run on one attach; the null check in initComponentContext and
     * the injectionDone flag make the second pass a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left over from an earlier attach must resolve to the same activity. A fragment
        // first attached to activity A and then to a recreated activity B fails here with the
        // given message, because findActivity still returns A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    ChatFragmentBase() {
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // This calls super.getContext(), not this.getContext(), because the override below
            // calls back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isDetachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking over a volatile field, giving exactly one shared
        // FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((ChatComponent) generatedComponent()).inject((ChatFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, so the wrapper is returned only if
        // isDetachedContextAllowed was set on first wrap; otherwise callers get null, as with a
        // plain Fragment.
        if (super.getContext() != null || isDetachedContextAllowed) {
            initComponentContext();
            return componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
