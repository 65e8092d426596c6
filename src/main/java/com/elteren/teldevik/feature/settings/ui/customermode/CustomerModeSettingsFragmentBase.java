package com.elteren.teldevik.feature.settings.ui.customermode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.customermode.CustomerModeView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CustomerModeSettingsFragment that prepares its component and hands the fragment to it
 * on attach. The constructor is package-private, so only classes in this package can extend it.
 */
public abstract class CustomerModeSettingsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean isDetachedContextAllowed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injectionDone = false;

    CustomerModeSettingsFragmentBase() {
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
        // A repeat attach must target the same activity the existing wrapper unwraps to. A
        // retained fragment on a new activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    private void initComponentContext() {
        // The wrapper is built at most once, and later callers reuse the first one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This must be read while the base context is non-null, because getContext depends on
            // it after detach.
            isDetachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Volatile field with a locked second check, so only one ComponentManager is created even
        // under races.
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
            // The flag is set before inject, so a second onAttach overload within one attach
            // skips it.
            injectionDone = true;
            ((CustomerModeView) generatedComponent()).inject(UnsafeCasts.<CustomerModeSettingsFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, this yields null unless detached use was allowed. In that case the old
        // wrapper is still returned.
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
        // The factory bound to this fragment lets inflated views resolve through its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
