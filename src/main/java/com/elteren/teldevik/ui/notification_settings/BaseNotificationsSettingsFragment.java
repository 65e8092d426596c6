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

import componentmanager.ComponentManager;

import contexts.ContextUtils;

import di.AppFragmentComponent;

import injection.Casts;
import injection.GeneratedComponentProvider;
import injection.StateChecks;

import viewmodelfactories.ViewModelExtensions;

/**
 * Base for the notifications settings fragment: supplies a wrapped context, layout inflater and
 * view model factory, and injects the fragment once on first attach.
 */
public abstract class BaseNotificationsSettingsFragment extends Fragment implements GeneratedComponentProvider {
  @Nullable
  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper, so it reflects the host context seen at the first attach.
   */
  private boolean hasHiltContext;

  BaseNotificationsSettingsFragment() {}

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // The context wrapper is created only once, so a second attach to another activity would leave
    // it pointing at the old one.
    StateChecks.checkState(
        wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    // In case this method was called before onAttach(Context) we need to make sure
    // that the Fragment is attached to a context.
    ensureContext();
    injectFragment();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  /**
   * Runs at most once per instance; later calls keep the first wrapper even if super.getContext()
   * has changed.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      hasHiltContext = ContextUtils.hasHiltContext(super.getContext());
    }
  }

  // The lock object that's used by componentManager().
  private final Object componentLock = new Object();
  private volatile ComponentManager componentManager;

  public final ComponentManager componentManager() {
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
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  private boolean injected = false;

  /**
   * The injected flag makes injection happen once, because both onAttach overloads can run for the
   * same attach.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((AppFragmentComponent) generatedComponent())
          .injectNotificationsSettingsFragment((NotificationsSettingsFragment) Casts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null while detached unless the host context came from Hilt, in which case the cached
    // wrapper is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the component-aware context lets views inflated here reach the fragment's
    // component.
    return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelExtensions.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
