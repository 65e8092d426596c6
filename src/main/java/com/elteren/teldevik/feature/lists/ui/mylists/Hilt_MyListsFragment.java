package com.elteren.teldevik.feature.lists.ui.mylists;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.mylists.ui.MyListsFragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for {@link MyListsFragment}: wraps its context and injects it from the generated
 * component when it is attached.
 */
public abstract class Hilt_MyListsFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextInjectable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach sets the host context that the wrapper and injection below depend on.
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not move to a different activity. The wrapper kept from the first attach
    // would point at the old one, so this check throws instead.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  // Wraps the host context once and remembers whether the wrapper may be handed out without a host.
  private void createContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      // This goes through super.getContext() to avoid re-entering the getContext() override, which
      // calls this method.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // componentManager is volatile, and the second null check under the lock stops two threads
      // from each creating a manager.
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
      // The flag is set ahead of injection, so overlapping or repeated onAttach calls inject
      // exactly once.
      injected = true;
      ((MyListsFragmentComponent) generatedComponent())
          .inject((MyListsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless the first wrapped context was injectable. Then the
    // wrapper outlives the attachment.
    if (super.getContext() == null && !contextInjectable) {
      // No host context and the stored flag does not allow the wrapper.
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory wraps the Fragment default, which remains the fallback passed in.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses a clone of the inflater bound to the fragment's inflater context, not the
    // plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_MyListsFragment() {
  }
}
