/*
 * Base fragment that wraps its Context in a component-aware ContextWrapper and injects itself into
 * the cart graph when attached. onAttach builds the wrapper once. injectFragment then asks the
 * lazily built FragmentComponentManager for its generated component, casts it to
 * CartFragmentInjector and injects this instance as a CartFragment. getContext, the default
 * ViewModel factory and the layout inflater all go through the same wrapper or component manager,
 * so they resolve against this fragment's component.
 */
package com.elteren.teldevik.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cart.events.CartFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCartFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused afterwards; getContext hands this out instead of the
     * host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked locking in componentManager() sees a fully built manager
     * without always taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards injectFragment so a repeated onAttach call does not inject a second time.
     */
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
        // Rejects reattaching to a different activity, because the cached contextWrapper stays
        // bound to the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        injectFragment();
    }

    BaseCartFragment() {

    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once together with the wrapper; getContext uses it to decide whether to return
            // null while detached.
            isContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((CartFragmentInjector) generatedComponent()).inject(UnsafeCasts.<CartFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached (super context null) and the fix is not disabled, this
        // returns null instead of a stale wrapper; otherwise the wrapper is built or reused.
        if (super.getContext() == null && !isContextDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated through it see the
        // same component as the fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
