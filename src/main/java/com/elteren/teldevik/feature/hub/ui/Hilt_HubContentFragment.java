package com.elteren.teldevik.feature.hub.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import hub.ui.HubContentListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for {@link HubContentFragment}: wraps its context and injects it from the generated
 * component when it is attached.
 */
public abstract class Hilt_HubContentFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextInjectable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // The wrapper and the injection both need the host context, so they run only after
    // super.onAttach has set it.
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    // Both onAttach overloads can run for one attach. The injected flag keeps the second call from
    // injecting again.
    super.onAttach(activity);
    // The wrapper is built once from the first host. Attaching later to a different activity fails
    // here rather than keeping a stale wrapper.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  // Wraps the host context once and remembers whether the wrapper may be handed out without a host.
  private void createContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      // This reads super.getContext() because the overridden getContext() calls back into this
      // method.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: componentManager is volatile, so only one manager is ever created
      // and every thread sees it once set.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the manager that holds this fragment's component; subclasses may supply their own. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Calls to inject() should be idempotent, in case it's called more than once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant call to inject() does nothing.
      injected = true;
      ((HubContentListener) generatedComponent())
          .attachContent((HubContentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null like the base Fragment, unless the context seen at first
    // wrap was injectable. Then the stored wrapper is still returned.
    if (super.getContext() == null && !contextInjectable) {
      // No host context and the stored flag does not allow the wrapper.
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in to be wrapped, so view models it can build still resolve
    // through it.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over the fragment's inflater context, so views inflated here get that
    // context instead of the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_HubContentFragment() {
  }
}
