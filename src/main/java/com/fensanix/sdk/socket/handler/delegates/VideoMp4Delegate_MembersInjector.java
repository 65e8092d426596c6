/*
 * Sets storage on a VideoMp4Delegate that already exists. It reads the SharedStorage from its
 * provider on each injectMembers call and lets UserMessageDelegate_MembersInjector do the
 * assignment.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VideoMp4Delegate_MembersInjector implements MembersInjector<VideoMp4Delegate> {
    private final Provider<SharedStorage> storageProvider;

    public VideoMp4Delegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<VideoMp4Delegate> create(
            Provider<SharedStorage> storageProvider) {
        return new VideoMp4Delegate_MembersInjector(storageProvider);
    }

    // The field is declared on UserMessageDelegate, hence the supertype helper. Running this twice
    // replaces the earlier storage.
    @Override
    public void injectMembers(VideoMp4Delegate instance) {
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }
}
