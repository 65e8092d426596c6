/*
 * Injects storage into an existing VideoUniversalDelegate. It pulls a SharedStorage from its
 * provider on every injectMembers call and passes the write to
 * UserMessageDelegate_MembersInjector.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VideoUniversalDelegate_MembersInjector implements MembersInjector<VideoUniversalDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public VideoUniversalDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<VideoUniversalDelegate> create(
            Provider<SharedStorage> storageProvider) {
        return new VideoUniversalDelegate_MembersInjector(storageProvider);
    }

    // Uses the supertype's helper since the storage field is declared on UserMessageDelegate. A
    // later call overwrites the value set by an earlier one.
    @Override
    public void injectMembers(VideoUniversalDelegate instance) {
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }
}
