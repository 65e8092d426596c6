package com.elteren.teldevik.ui.home;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ui.base.BaseActivity;

import e.b_2;

import gg.g_2;

import recommended.RecommendedActivityComponent;

/**
 * Base class for HomeActivity; injection runs when a context becomes available, which is before
 * onCreate's body.
 */
abstract class HomeActivityBase extends BaseActivity implements ig.b_2 {
  private g_2 viewModelLifecycle;

  private volatile gg.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HomeActivityBase() {
    super();
    // The listener is registered in the constructor so that injection happens before any subclass
    // code uses injected fields.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initViewModelExtras() {
    // The view model lifecycle is set up only when the application takes part in injection.
    if (getApplication() instanceof ig.b_2) {
        viewModelLifecycle = componentManager().b();
        if (viewModelLifecycle.b()) {
            viewModelLifecycle.c(getDefaultViewModelCreationExtras());
        }
    }
  }

  public final gg.a_2 componentManager() {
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

  protected gg.a_2 createComponentManager() {
    return new gg.a_2(this);
  }

  // Injects the activity's dependencies only once
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback cannot inject twice.
      injected = true;
      ((RecommendedActivityComponent) f()).injectHomeActivity((HomeActivity) ig.d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return componentManager().f();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fg.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is null when the application check in initViewModelExtras failed.
    if (viewModelLifecycle != null) {
      viewModelLifecycle.a();
    }
  }
}
