/*
 * Builds RatingRepositoryImpl objects from four providers: Schedulers, SharedStorage, Transmitter
 * and Moshi. The constructor and create only store the providers. Each get call resolves all four
 * and passes them through newInstance to the repository's constructor. Nothing is cached here, so
 * every get produces a fresh repository, and any sharing depends on what the providers return.
 */
package com.fensanix.sdk.model.repository.rating;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class RatingRepositoryImpl_Factory implements Factory<RatingRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<Transmitter> transmitterProvider;

  private final Provider<Moshi> moshiProvider;

  public RatingRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Transmitter> transmitterProvider,
      Provider<Moshi> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.transmitterProvider = transmitterProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RatingRepositoryImpl get() {
    // Providers are resolved left to right, in constructor order. If a provider throws,
    // construction stops before the later providers are asked.
    return newInstance(schedulersProvider.get(), storageProvider.get(), transmitterProvider.get(), moshiProvider.get());
  }

  public static RatingRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider,
      Provider<Transmitter> transmitterProvider, Provider<Moshi> moshiProvider) {
    return new RatingRepositoryImpl_Factory(schedulersProvider, storageProvider, transmitterProvider, moshiProvider);
  }

  public static RatingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Transmitter transmitter, Moshi moshi) {
    return new RatingRepositoryImpl(schedulers, storage, transmitter, moshi);
  }
}
