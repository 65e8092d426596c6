package com.elteren.teldevik.feature.ixnoria.ui.selririo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import selririo.SelriRioComponent;

import internal.GeneratedComponentProvider;
import internal.FragmentUtils;
import internal.Preconditions;
import managers.ComponentManager;
import contexts.ContextUtils;
import viewmodels.ViewModelFactories;

/**
 * Base for SelriRioFragment that wires its component and injects it on attach. The constructor
 * is package-private, so only classes in this package can extend it.
 */
public abstract class SelriRioFragmentBase extends Fragment implements GeneratedComponentProvider {
    private ContextWrapper componentContext;
    private boolean isDetachedContextAllowed;
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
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
        // Only a first attach, or one back to the activity already wrapped, passes. A retained
        // fragment reused under another activity fails.
        Preconditions.checkState(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper, and every later call returns that same one.
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            // Read during attach, since after detach super.getContext() is null and getContext
            // relies on this flag instead.
            isDetachedContextAllowed = ContextUtils.allowsDetachedContext(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final ComponentManager getComponentManager() {
        // Volatile plus a second check inside the lock guarantees a single ComponentManager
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

    protected void injectOnce() {
        if (!injectionDone) {
            // Set before inject so the paired onAttach overloads do not inject twice.
            injectionDone = true;
            ((SelriRioComponent) generatedComponent()).inject((SelriRioFragment) FragmentUtils.unwrap(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Detached fragments return null unless detached context use was allowed at first attach.
        if (super.getContext() != null || isDetachedContextAllowed) {
            initComponentContext();
            return componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createDefaultFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater clone carries a factory tied to this fragment, so views resolve via its
        // component.
        return inflater.cloneInContext(ComponentManager.createLayoutInflaterFactory(inflater, this));
    }
}
