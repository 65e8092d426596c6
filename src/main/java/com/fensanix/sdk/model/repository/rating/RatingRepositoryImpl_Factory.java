package com.fensanix.sdk.model.repository.rating;

import providers.MessageEvent;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import factories.Factory;

/**
 * Builds a RatingRepositoryImpl on each get call; no instance is kept between calls.
 */
public final class RatingRepositoryImpl_Factory implements Factory<RatingRepositoryImpl> {
  private final MessageEvent<Schedulers> schedulersProvider;

  private final MessageEvent<SharedStorage> storageProvider;

  private final MessageEvent<Transmitter> transmitterProvider;

  private final MessageEvent<Moshi> moshiProvider;

  public RatingRepositoryImpl_Factory(MessageEvent<Schedulers> schedulersProvider,
      MessageEvent<SharedStorage> storageProvider, MessageEvent<Transmitter> transmitterProvider,
      MessageEvent<Moshi> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.transmitterProvider = transmitterProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RatingRepositoryImpl get() {
    // Providers are read in constructor order: schedulers, storage, transmitter, moshi. Whether
    // the same objects come back each time depends on each provider.
    return newInstance(schedulersProvider.get(), storageProvider.get(), transmitterProvider.get(), moshiProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers; nothing is resolved until get is
   * called.
   */
  public static RatingRepositoryImpl_Factory create(MessageEvent<Schedulers> schedulersProvider,
      MessageEvent<SharedStorage> storageProvider,
      MessageEvent<Transmitter> transmitterProvider, MessageEvent<Moshi> moshiProvider) {
    return new RatingRepositoryImpl_Factory(schedulersProvider, storageProvider, transmitterProvider, moshiProvider);
  }

  /**
   * Argument order must match the RatingRepositoryImpl constructor exactly.
   */
  public static RatingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Transmitter transmitter, Moshi moshi) {
    return new RatingRepositoryImpl(schedulers, storage, transmitter, moshi);
  }
}
