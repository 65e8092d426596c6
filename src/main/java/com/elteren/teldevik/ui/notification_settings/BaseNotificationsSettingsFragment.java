/*
 * Gives a notification-settings fragment its Hilt dependency injection. On attach it wraps the
 * host context in a fragment-scoped ContextWrapper, lazily builds one FragmentComponentManager,
 * and injects the NotificationsSettingsFragment subclass once. getContext and the layout inflater
 * both hand out wrapped contexts, so views and lookups made through them see the fragment
 * component. ViewModels come from a factory that layers Hilt's defaults over the standard fragment
 * factory.
 */
package com.elteren.teldevik.ui.notification_settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import forms.FormFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseNotificationsSettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
  @Nullable
  private ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the
   * wrapper even after the base context has gone null.
   */
  private boolean hasHiltContext;

  BaseNotificationsSettingsFragment() {}

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // The existing wrapper must belong to the activity now attaching; a retained fragment
    // reattached to a new activity would otherwise keep a wrapper bound to the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    // In case this method was called before onAttach(Context) we need to make sure
    // that the Fragment is attached to a context.
    ensureContext();
    // Both onAttach overloads may run, but the injected flag limits injection to the first.
    injectFragment();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Only the first attach builds the wrapper, so every later getContext call returns this same
      // instance.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // The lock object that's used by componentManager().
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking so the component manager is only created once.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Creates the component manager for this fragment.
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injected = false;

  /**
   * The flag is set before inject is called, so a repeated attach cannot inject twice.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((FormFragmentInjector) generatedComponent())
          .inject(UnsafeCasts.<NotificationsSettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @Nullable
  public Context getContext() {
    // While detached, this returns null unless hasHiltContext is set, matching the base Fragment's
    // behaviour.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper so that views inflated by this fragment resolve
    // dependencies from its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
