/*
 * Builds UnsupportedRepositoryImpl objects that need only a Schedulers value. get pulls that value
 * from the provider each time and newInstance does the construction, so provider-based and direct
 * creation share one path.
 */
package com.fensanix.sdk.model.repository.unsupported;

import javax.inject.Provider;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class UnsupportedRepositoryImpl_Factory implements Factory<UnsupportedRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  public UnsupportedRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public UnsupportedRepositoryImpl get() {
    return newInstance(schedulersProvider.get());
  }

  public static UnsupportedRepositoryImpl_Factory create(
      Provider<Schedulers> schedulersProvider) {
    return new UnsupportedRepositoryImpl_Factory(schedulersProvider);
  }

  /**
   * Takes an already-resolved Schedulers and does not touch any provider.
   */
  public static UnsupportedRepositoryImpl newInstance(Schedulers schedulers) {
    return new UnsupportedRepositoryImpl(schedulers);
  }
}
