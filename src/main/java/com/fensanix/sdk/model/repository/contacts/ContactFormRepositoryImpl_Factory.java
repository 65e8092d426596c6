/*
 * Dagger factory for ContactFormRepositoryImpl, which takes schedulers, shared storage, a Moshi
 * instance and a Transmitter. The constructor and create() only keep the four providers. Each
 * get() resolves all four in a fixed order and passes them to newInstance, so every call produces
 * a new repository.
 */
package com.fensanix.sdk.model.repository.contacts;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class ContactFormRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  private final Provider storageProvider;

  private final Provider moshiProvider;

  /**
   * The provider is named messageTransmitterProvider, but it feeds the Transmitter parameter of
   * the repository.
   */
  private final Provider messageTransmitterProvider;

  public ContactFormRepositoryImpl_Factory(Provider schedulersProvider,
      Provider storageProvider, Provider moshiProvider,
      Provider messageTransmitterProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
    this.messageTransmitterProvider = messageTransmitterProvider;
  }

  @Override
  public ContactFormRepositoryImpl get() {
    // Providers are resolved left to right as schedulers, storage, moshi and then the transmitter.
    // Each raw value is cast, so a provider bound to the wrong type throws ClassCastException
    // here.
    return newInstance((Schedulers) schedulersProvider.get(), (SharedStorage) storageProvider.get(), (Moshi) moshiProvider.get(), (Transmitter) messageTransmitterProvider.get());
  }

  public static ContactFormRepositoryImpl_Factory create(
      Provider schedulersProvider, Provider storageProvider,
      Provider moshiProvider, Provider messageTransmitterProvider) {
    return new ContactFormRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider, messageTransmitterProvider);
  }

  /**
   * Callers bypassing Dagger can use this to build the repository directly. The parameter order
   * must match ContactFormRepositoryImpl's constructor exactly.
   */
  public static ContactFormRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Moshi moshi, Transmitter messageTransmitter) {
    return new ContactFormRepositoryImpl(schedulers, storage, moshi, messageTransmitter);
  }
}
