/*
 * Base for SpecialsFragment that performs member injection once, on attach. Each onAttach overload
 * wraps the host context in a Hilt context wrapper, then casts the component from a lazily built
 * FragmentComponentManager to SpecialsComponent and injects the SpecialsFragment instance.
 * getContext and the layout inflater expose the wrapper rather than the raw context, and view
 * models come from Hilt's factory layered over the default factory.
 */
package com.elteren.teldevik.feature.home.specials;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import specials.SpecialsComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableSpecialsFragment extends Fragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager component;
    private ContextWrapper contextWrapper;
    /**
     * Stores the FragmentGetContextFix flag read at the first initContext. When it is true,
     * getContext still returns the wrapper after super.getContext() has become null.
     */
    private boolean isHiltContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected void injectFragment() {
        if (!this.injected) {
            // Flag first, then inject, so the second onAttach path does not inject again.
            this.injected = true;
            ((SpecialsComponent) generatedComponent()).inject((SpecialsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final FragmentComponentManager getComponent() {
        // The volatile read plus a second check under the lock ensures only one manager is
        // created.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    protected FragmentComponentManager createComponent() {
        return new FragmentComponentManager(this);
    }

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    InjectableSpecialsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Re-attaching to a different activity while the first wrapper exists fails checkState
        // with IllegalStateException, since that wrapper still points at the old host.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // A null base context returns null unless the fix flag was read as true; otherwise the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the Hilt wrapper as their context, not the plain inflater's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Set once, so every later getContext call returns the wrapper built around the first
            // attached context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
