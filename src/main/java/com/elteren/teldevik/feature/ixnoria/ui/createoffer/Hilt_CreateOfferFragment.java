/*
 * Sets up dependency injection for CreateOfferFragment over the fragment lifecycle. On attach it
 * builds a context wrapper once, then injects the fragment through the component of a lazily
 * created FragmentComponentManager, cast to CreateOfferFragmentComponent. getContext hands out
 * that same wrapper, the layout inflater is cloned around a fresh wrapper, and view models come
 * from Hilt's fragment factory.
 */
package com.elteren.teldevik.feature.ixnoria.ui.createoffer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ixnoria.offer.CreateOfferFragmentComponent;

public abstract class Hilt_CreateOfferFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager; volatile so a thread that reads it non-null also sees a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance; // guarded by componentManagerLock

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private boolean disableGetContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If an earlier attach already built a wrapper, its activity must be the one attaching now;
    // otherwise the check fails instead of injecting for a second host.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple"
        + " times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }

  Hilt_CreateOfferFragment() {}

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Retrieve the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // read inside the lock stops two threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /** Creates the component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment if it has not already been injected. */
  protected void inject() {
    if (!injected) {
      // Set before the component call, so a later onAttach of either overload skips injection.
      injected = true;
      ((CreateOfferFragmentComponent) generatedComponent()).inject((CreateOfferFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the generated component of this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so with disableGetContext false this
    // returns null; with it true, the wrapper from the first attach is still returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a wrapper tied to this fragment rather than the plain
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
