/*
 * Builds ViewModelFactory instances for Dagger from a Provider of some ViewModel type T. No view
 * model is created here. Each get() call wraps the same provider in a new ViewModelFactory.
 */
package com.fensanix.sdk.support.vm;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelFactory_Factory<T extends ViewModel> implements Factory<ViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<T> get() {
    // Passes the provider itself rather than viewModelProvider.get(), so ViewModelFactory decides
    // when and how often T is built.
    return newInstance(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory_Factory<T> create(Provider<T> viewModelProvider) {
    return new ViewModelFactory_Factory<T>(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory<T> newInstance(Provider<T> viewModelProvider) {
    return new ViewModelFactory<T>(viewModelProvider);
  }
}
