package com.elteren.teldevik.feature.hub.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import hub.ui.HubFragmentListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for {@link HubFragment}: wraps its context and injects it from the generated
 * component when it is attached.
 */
public abstract class Hilt_HubFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextInjectable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // super.onAttach must run first so the host context exists. A second attach to another
    // activity is rejected, since the wrapper is built only once.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  // Wraps the host context once and remembers whether the wrapper may be handed out without a host.
  private void createContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      // super.getContext() is used here because the getContext() override calls this method and
      // would recurse.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field ensures a single manager even when threads race
      // on first access.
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
      // Marking injected first makes repeat calls from either onAttach overload, or from re-entry,
      // return without injecting twice.
      injected = true;
      ((HubFragmentListener) generatedComponent())
          .attachHub((HubFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host, this returns null unless the first host context was injectable. In that case
    // the cached wrapper is still handed out.
    if (super.getContext() == null && !contextInjectable) {
      // No host context and the stored flag does not allow the wrapper.
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from Fragment is wrapped rather than replaced.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone swaps in the fragment's inflater context for all inflation through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_HubFragment() {
  }
}
