package com.elteren.teldevik.feature.loyalty.ui.rewardslanding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import rewards.landing.RewardsLandingFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for {@link RewardsLandingFragment}: wraps its context and injects it from the generated
 * component when it is attached.
 */
public abstract class Hilt_RewardsLandingFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextInjectable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // The wrapper and injection below need the host context that super.onAttach sets.
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment attached to a new activity would keep the wrapper of the first. This check throws
    // instead of continuing with it.
    Preconditions.checkState(
        contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  // Wraps the host context once and remembers whether the wrapper may be handed out without a host.
  private void createContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      // This reads the base context via super, because the getContext() override calls this method
      // and would loop.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock plus the volatile field means only the first caller creates the manager, and
      // others see the finished one.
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
      // The flag is flipped before injecting, so any further call from either onAttach overload is
      // ignored.
      injected = true;
      ((RewardsLandingFragmentComponent) generatedComponent())
          .inject((RewardsLandingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host, null is returned unless the context first wrapped was injectable. In that case
    // the wrapper is still returned.
    if (super.getContext() == null && !contextInjectable) {
      // No host context and the stored flag does not allow the wrapper.
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This wraps the default factory supplied by Fragment rather than discarding it.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone rebinds inflation to the fragment's inflater context, so inflated views do not see
    // only the host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_RewardsLandingFragment() {
  }
}
