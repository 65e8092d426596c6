/*
 * Dagger factory for PendingRepositoryImpl, which needs schedulers, shared storage and a Moshi
 * instance. The three providers are kept unresolved until get(), which fetches each and hands them
 * to newInstance for a new repository per call.
 */
package com.fensanix.sdk.model.repository.pending;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class PendingRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  private final Provider storageProvider;

  private final Provider moshiProvider;

  public PendingRepositoryImpl_Factory(Provider schedulersProvider,
      Provider storageProvider, Provider moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PendingRepositoryImpl get() {
    // Values are fetched in the order schedulers, storage, moshi. Each is cast from a raw
    // Provider, so a wrong binding surfaces as ClassCastException here.
    return newInstance((Schedulers) schedulersProvider.get(), (SharedStorage) storageProvider.get(), (Moshi) moshiProvider.get());
  }

  public static PendingRepositoryImpl_Factory create(Provider schedulersProvider,
      Provider storageProvider, Provider moshiProvider) {
    return new PendingRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider);
  }

  /**
   * The parameter order matches the PendingRepositoryImpl constructor, and it must stay aligned
   * with it.
   */
  public static PendingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Moshi moshi) {
    return new PendingRepositoryImpl(schedulers, storage, moshi);
  }
}
