package com.elteren.teldevik.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cart.events.CartFragmentInjector;

import componentmanagers.ComponentManager;

import hiltinternal.GeneratedComponentProvider;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;

import contextfix.ContextHelper;

import viewmodelfactories.ViewModelFactories;

/**
 * Sets up the context wrapper and component on attach, then injects this fragment once as a
 * CartFragment.
 */
public abstract class BaseCartFragment extends Fragment implements GeneratedComponentProvider {
    private ContextWrapper contextWrapper;
    private volatile ComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;
    private boolean isContextDisabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @SuppressWarnings("deprecation")
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity; a different one fails here instead of
        // wiring two contexts.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        injectFragment();
    }

    BaseCartFragment() {

    }

    /**
     * Runs only while contextWrapper is null, so repeated attaches reuse the first wrapper and
     * disabled flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            isContextDisabled = ContextHelper.isContextDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking; componentManager is volatile so other threads see it fully built.
     */
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        // The flag is set before inject runs, so a later attach never injects a second time.
        if (!injected) {
            injected = true;
            ((CartFragmentInjector) generatedComponent()).inject(UnsafeCasts.<CartFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the context is disabled; otherwise always the wrapped
        // context.
        if (super.getContext() == null && !isContextDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component.
        return layoutInflater.cloneInContext(ComponentManager.createLayoutInflaterContext(layoutInflater, this));
    }
}
