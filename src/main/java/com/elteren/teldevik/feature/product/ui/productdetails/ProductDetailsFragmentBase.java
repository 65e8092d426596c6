/*
 * Injects a product details fragment subclass with Hilt dependencies when it attaches. On attach
 * it makes one context wrapper bound to this fragment, fetches the component from a manager built
 * lazily under a lock, and injects the subclass once. getContext then returns the cached wrapper.
 * Inflation and view-model creation go through wrappers and factories tied to this fragment.
 */
package com.elteren.teldevik.feature.product.ui.productdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import productdetails2.ProductDetailsComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; after that it is set once and never replaced, so every later
     * getContext returns the same wrapper.
     */
    private ContextWrapper componentContext;
    private boolean isDetachedContextAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before inject runs, so it also stops the nested onAttach(Activity) call made during
     * onAttach(Context) from injecting again.
     */
    private boolean injectionDone = false;

    ProductDetailsFragmentBase() {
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
        // For example, after a first attach to activity A, findActivity on the stored wrapper
        // gives A, so attaching to activity B fails with the given message while reattaching to A
        // passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isDetachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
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
     * generatedComponent is cast to ProductDetailsComponent and this to ProductDetailsFragment, so
     * this base works only for that subclass.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((ProductDetailsComponent) generatedComponent()).inject((ProductDetailsFragment) UnsafeCasts.unsafeCast(this));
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning over a fragment-bound wrapper lets views inflated here find this fragment's
        // component through their context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
