/*
 * Base for the chat fragment that injects its members once, on attach. Both onAttach overloads
 * first build a Hilt context wrapper around the host context, then cast the lazily built
 * FragmentComponentManager's component to ChatComponent and inject the LiveWebChatFragment
 * instance. getContext and onGetLayoutInflater hand out that wrapper instead of the raw context,
 * and view models are created through Hilt's factory wrapping the default one.
 */
package com.elteren.teldevik.feature.chat.ui;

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

import chat.ChatComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableChatFragment extends Fragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager component;
    private ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, read at the first initContext.
     * When true, getContext keeps returning the wrapper even after super.getContext() has gone
     * null.
     */
    private boolean isHiltContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected void injectFragment() {
        if (!this.injected) {
            // Both onAttach overloads reach this method, so the flag keeps injection to a single
            // pass.
            this.injected = true;
            ((ChatComponent) generatedComponent()).inject((LiveWebChatFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final FragmentComponentManager getComponent() {
        // Double-checked locking on a volatile field builds the manager at most once, even under
        // concurrent first calls.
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

    InjectableChatFragment(int contentLayoutId) {
        super(contentLayoutId);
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
        // A wrapper left from an earlier attach whose activity differs from the new one makes
        // checkState throw IllegalStateException, because the wrapper is never rebuilt for a new
        // host.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null unless the fix
        // flag was true, in which case the old wrapper is returned.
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
        // The inflater is cloned so that views inflated by this fragment see the Hilt wrapper as
        // their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Built only on the first call; later attaches reuse the wrapper around the first
            // context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
