/*
 * Gives the SelriRio fragment its Hilt wiring by intercepting attach, context lookup, inflation
 * and view-model creation. Both onAttach overloads first create a single context wrapper and then
 * run a one-time injection through a lazily built component manager. The wrapper is cached in a
 * field that getContext reuses. Inflated views get a context wrapper bound to this fragment, so
 * lookups through a view's context reach the same component.
 */
package com.elteren.teldevik.feature.ixnoria.ui.selririo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import selririo.SelriRioComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SelriRioFragment that wires its component and injects it on attach. The constructor
 * is package-private, so only classes in this package can extend it.
 */
public abstract class SelriRioFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Read once, when the wrapper is first built; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    private boolean isDetachedContextAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Never reset, so a fragment that detaches and attaches again is not injected a second time.
     */
    private boolean injectionDone = false;

    SelriRioFragmentBase() {
    }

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
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both lookups go through super.getContext() so they do not recurse into the
            // getContext override, which itself calls this method.
            isDetachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Volatile plus a second check inside the lock guarantees a single FragmentComponentManager
        // instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The component is cast to SelriRioComponent and the fragment to SelriRioFragment, so the
     * concrete subclass must be SelriRioFragment or the cast fails.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((SelriRioComponent) generatedComponent()).inject((SelriRioFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() != null || isDetachedContextAllowed) {
            initComponentContext();
            return componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the stock factory as its fallback for view models it
        // does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a wrapper of itself instead of being changed, so only
        // inflation for this fragment sees the fragment-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
