/*
 * Gives SplashActivity its Hilt wiring: a context listener registered at construction injects the
 * activity once through ActivityInjector, and the lazily built component manager serves both
 * injection and generatedComponent. After super.onCreate, the manager's saved-state holder gets
 * the activity's default view-model creation extras, and onDestroy clears it. View models are
 * created through Hilt's activity factory wrapped around the default one.
 */
package com.elteren.teldevik.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import activities.ActivityInjector;

/**
 * Base class for SplashActivity, in the form of HomeActivityBase; injection runs when a context
 * becomes available, which is before onCreate's body.
 */
public abstract class SplashActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until onCreate, and it stays null when the application does not hold a component manager.
   */
  private SavedStateHandleHolder viewModelLifecycle;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  SplashActivityBase() {
    super();
    // The listener is registered in the constructor so that injection happens before any subclass
    // code uses injected fields.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initViewModelExtras() {
    // The view model lifecycle is set up only when the application takes part in injection.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
        viewModelLifecycle = componentManager().getSavedStateHandleHolder();
        if (viewModelLifecycle.isInvalid()) {
            // The extras are written only while the holder reports itself invalid, so a holder
            // that is already valid keeps what it has.
            viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field plus the lock make sure only one manager is
      // created even if several threads race here.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once, inside the lock in componentManager; a subclass may override it to supply
   * a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity's dependencies only once
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback cannot inject twice.
      injected = true;
      ((ActivityInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, when the component manager is already available.
    initViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is null when the application check in initViewModelExtras failed.
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }
}
