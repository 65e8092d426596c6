package com.fensanix.sdk.model.repository.profile;

import providers.MessageEvent;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import factories.Factory;

/**
 * Builds a ProfileRepositoryImpl on each get call, pulling schedulers then storage from their
 * providers; no instance is cached here.
 */
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final MessageEvent<Schedulers> schedulersProvider;

  private final MessageEvent<SharedStorage> storageProvider;

  public ProfileRepositoryImpl_Factory(MessageEvent<Schedulers> schedulersProvider,
      MessageEvent<SharedStorage> storageProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(schedulersProvider.get(), storageProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(
      MessageEvent<Schedulers> schedulersProvider, MessageEvent<SharedStorage> storageProvider) {
    return new ProfileRepositoryImpl_Factory(schedulersProvider, storageProvider);
  }

  /**
   * Direct constructor call with already resolved dependencies, usable without any providers.
   */
  public static ProfileRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage) {
    return new ProfileRepositoryImpl(schedulers, storage);
  }
}
