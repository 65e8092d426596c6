/*
 * Hooks ProductDetailsFragment up to Hilt, injecting it through ScreenFragmentInjector with a
 * lazily built FragmentComponentManager. Attaching first wraps the host context and then injects.
 * getContext and the cloned layout inflater reuse that wrapper. View models are created by Hilt's
 * fragment factory, which wraps the default one.
 */
package com.elteren.teldevik.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import screens.ScreenFragmentInjector;

public abstract class ProductDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  /**
   * Read once with the wrapper; it decides whether getContext may still return the wrapper once
   * the fragment is detached.
   */
  private boolean disableGetContext;

  /**
   * Volatile, paired with the lock below, so a manager created on one thread is seen fully built
   * on others.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against the second injection that would follow from both onAttach variants calling
   * inject.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureBaseContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach or when reattached to the same activity; any other activity trips the
    // check.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureBaseContext();
    inject();
  }

  ProductDetailsFragmentBase() {
    super();
  }

  private void ensureBaseContext() {
    // Runs its body once; the first wrapper and flag stay for the fragment's lifetime.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies only once
  protected void inject() {
    if (!injected) {
      // Flipped before the injector runs, so reentrant calls are skipped and an injection that
      // throws is never attempted again.
      injected = true;
      ((ScreenFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ProductDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Mirrors a plain fragment by returning null while detached, except when the flag says to keep
    // handing out the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureBaseContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt answers for the view models it manages and defers the rest to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a fragment-bound wrapper, so inflated views can look up this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
