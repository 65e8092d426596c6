package com.elteren.teldevik.feature.loyalty.ui.offerdetails;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import offer.details.OfferDetailsFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for {@link OfferDetailsFragment}: wraps its context and injects it from the generated
 * component when it is attached.
 */
public abstract class Hilt_OfferDetailsFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextInjectable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Host context is available only after super.onAttach, so wrapping and injection follow it.
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is created once and tied to the first activity. Reattaching to another one fails
    // this check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  // Wraps the host context once and remembers whether the wrapper may be handed out without a host.
  private void createContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      // super.getContext() is used here, not getContext(), which would call back into this method.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking with a volatile field guarantees one manager instance across
      // threads.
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
      // Setting the flag before calling the injector means a second onAttach, or a nested call,
      // returns without injecting.
      injected = true;
      ((OfferDetailsFragmentComponent) generatedComponent())
          .inject((OfferDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach this returns null, matching Fragment, unless the original context was
    // injectable. Then the saved wrapper is returned.
    if (super.getContext() == null && !contextInjectable) {
      // No host context and the stored flag does not allow the wrapper.
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Fragment default factory is kept as the one being wrapped.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the fragment's inflater context into every view inflated here.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_OfferDetailsFragment() {
  }
}
