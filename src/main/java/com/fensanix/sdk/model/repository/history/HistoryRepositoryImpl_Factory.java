/*
 * Dagger factory for HistoryRepositoryImpl, which depends on schedulers, shared storage and a
 * ProfileRepository. The three providers are stored untouched until get(). get() then pulls one
 * value from each and forwards them through newInstance, constructing a new repository every time.
 */
package com.fensanix.sdk.model.repository.history;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class HistoryRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  private final Provider storageProvider;

  private final Provider profileRepositoryProvider;

  public HistoryRepositoryImpl_Factory(Provider schedulersProvider,
      Provider storageProvider,
      Provider profileRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public HistoryRepositoryImpl get() {
    // Each provider is resolved in turn as schedulers, storage and then profile repository. Every
    // value is cast from a raw Provider, so a wrongly bound provider fails with ClassCastException
    // at this point rather than in create().
    return newInstance((Schedulers) schedulersProvider.get(), (SharedStorage) storageProvider.get(), (ProfileRepository) profileRepositoryProvider.get());
  }

  public static HistoryRepositoryImpl_Factory create(Provider schedulersProvider,
      Provider storageProvider,
      Provider profileRepositoryProvider) {
    return new HistoryRepositoryImpl_Factory(schedulersProvider, storageProvider, profileRepositoryProvider);
  }

  /**
   * This gives direct construction outside the graph. The arguments go to the constructor in the
   * same order as they appear here.
   */
  public static HistoryRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      ProfileRepository profileRepository) {
    return new HistoryRepositoryImpl(schedulers, storage, profileRepository);
  }
}
