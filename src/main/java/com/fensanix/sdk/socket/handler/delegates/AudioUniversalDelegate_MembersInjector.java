/*
 * Sets the storage member on an AudioUniversalDelegate that already exists, reading its
 * SharedStorage provider once each time injectMembers is called.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class AudioUniversalDelegate_MembersInjector implements MembersInjector<AudioUniversalDelegate> {
  private final Provider<SharedStorage> storageProvider;

  public AudioUniversalDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<AudioUniversalDelegate> create(
      Provider<SharedStorage> storageProvider) {
    return new AudioUniversalDelegate_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(AudioUniversalDelegate instance) {
    // Delegates to UserMessageDelegate_MembersInjector.injectStorage, the call
    // AudioUniversalDelegate_Factory.get() also makes after construction, so factory-built and
    // member-injected delegates get storage the same way.
    UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
  }
}
