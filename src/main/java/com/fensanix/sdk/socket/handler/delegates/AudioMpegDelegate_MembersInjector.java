/*
 * Sets the storage member on an AudioMpegDelegate that has already been constructed, reading its
 * SharedStorage provider once per injectMembers call.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class AudioMpegDelegate_MembersInjector implements MembersInjector<AudioMpegDelegate> {
  private final Provider<SharedStorage> storageProvider;

  public AudioMpegDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<AudioMpegDelegate> create(Provider<SharedStorage> storageProvider) {
    return new AudioMpegDelegate_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(AudioMpegDelegate instance) {
    // Forwards to UserMessageDelegate_MembersInjector.injectStorage, the same call
    // AudioMpegDelegate_Factory.get() makes after construction, so both paths set storage in the
    // same way.
    UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
  }
}
