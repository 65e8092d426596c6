/*
 * Dagger factory for ChatStateRepositoryImpl, built from a SharedStorage and a Schedulers. The
 * providers are held unresolved until get(), which fetches one value from each and passes them to
 * newInstance, so each call yields a new repository.
 */
package com.fensanix.sdk.model.repository.chat;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class ChatStateRepositoryImpl_Factory implements Factory {
  private final Provider storageProvider;

  private final Provider schedulersProvider;

  public ChatStateRepositoryImpl_Factory(Provider storageProvider,
      Provider schedulersProvider) {
    this.storageProvider = storageProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ChatStateRepositoryImpl get() {
    // Storage comes first and schedulers second, the reverse of several sibling factories.
    // Swapping them would not compile against newInstance, but a provider of the wrong type fails
    // only at runtime on these casts.
    return newInstance((SharedStorage) storageProvider.get(), (Schedulers) schedulersProvider.get());
  }

  public static ChatStateRepositoryImpl_Factory create(Provider storageProvider,
      Provider schedulersProvider) {
    return new ChatStateRepositoryImpl_Factory(storageProvider, schedulersProvider);
  }

  public static ChatStateRepositoryImpl newInstance(SharedStorage storage, Schedulers schedulers) {
    return new ChatStateRepositoryImpl(storage, schedulers);
  }
}
