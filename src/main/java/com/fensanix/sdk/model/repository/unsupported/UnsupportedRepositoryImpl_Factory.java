package com.fensanix.sdk.model.repository.unsupported;

import providers.MessageEvent;

import com.fensanix.sdk.support.async.Schedulers;

import factories.Factory;

/**
 * Builds an UnsupportedRepositoryImpl whose only dependency is Schedulers.
 */
public final class UnsupportedRepositoryImpl_Factory implements Factory<UnsupportedRepositoryImpl> {
  private final MessageEvent<Schedulers> schedulersProvider;

  public UnsupportedRepositoryImpl_Factory(MessageEvent<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public UnsupportedRepositoryImpl get() {
    // A fresh instance comes from each get; any sharing must come from the caller or the provider.
    return newInstance(schedulersProvider.get());
  }

  public static UnsupportedRepositoryImpl_Factory create(
      MessageEvent<Schedulers> schedulersProvider) {
    return new UnsupportedRepositoryImpl_Factory(schedulersProvider);
  }

  public static UnsupportedRepositoryImpl newInstance(Schedulers schedulers) {
    return new UnsupportedRepositoryImpl(schedulers);
  }
}
