/*
 * Supplies AtomMeUrlPathDelegate instances, each built from the shared storage that the single
 * provider yields at the time get() is called.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

public final class AtomMeUrlPathDelegate_Factory implements Factory<AtomMeUrlPathDelegate> {
  private final Provider<SharedStorage> storageProvider;

  public AtomMeUrlPathDelegate_Factory(Provider<SharedStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AtomMeUrlPathDelegate get() {
    // The provider is queried on every call, so each delegate receives whatever storage the
    // binding returns at that moment.
    return newInstance(storageProvider.get());
  }

  public static AtomMeUrlPathDelegate_Factory create(Provider<SharedStorage> storageProvider) {
    return new AtomMeUrlPathDelegate_Factory(storageProvider);
  }

  public static AtomMeUrlPathDelegate newInstance(SharedStorage storage) {
    return new AtomMeUrlPathDelegate(storage);
  }
}
