package com.elteren.teldevik.feature.ixnoria.ui.renritro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import gg.f_2;

import ig.b_2;
import ig.c_2;
import ig.d_2;

import renritro.RenriTroFragment_GeneratedInjector;

/**
 * Base class for the fragment that sets up its wrapped context and injects it once, when it is
 * first attached.
 */
public abstract class Hilt_RenriTroFragment extends Fragment implements b_2 {
  private volatile f_2 componentManagerInstance; // guarded by componentManagerLock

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
    // If a wrapper already exists, the activity it wraps must be the one passed in now; otherwise
    // the check fails.
    c_2.c(contextWrapper == null
        || f_2.d(contextWrapper) == activity, "onAttach called multiple"
        + " times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    inject();
  }

  Hilt_RenriTroFragment() {}

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      // Computed only once, from the context present on first attach.
      disableGetContext = cg.a_2.a(super.getContext());
    }
  }

  /** Retrieve the component manager, creating it on first use. */
  public final f_2 componentManager() {
    // Double-checked locking: the volatile field lets later reads skip the lock, and the second
    // check stops two threads from both creating a manager.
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /** Injects the fragment if it has not already been injected. */
  protected void inject() {
    // Flag is set before injecting, so a second onAttach or a re-entrant call never injects twice.
    if (!injected) {
      injected = true;
      ((RenriTroFragment_GeneratedInjector) f()).inject((RenriTroFragment) d_2.a(this));
    }
  }

  /**
   * Returns the generated component of this fragment.
   */
  @Override
  public final Object f() {
    return componentManager().f();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag unset, return null as the base Fragment does, rather than
    // building a wrapper around a null context.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflated for this fragment see the wrapped context and not
    // the bare host context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
