/*
 * Writes a SharedStorage into the storage field of a UserMessageDelegate or any of its subtypes.
 * The static injectStorage is what the image, text and video delegate factories and injectors in
 * this package call.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserMessageDelegate_MembersInjector implements MembersInjector<UserMessageDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public UserMessageDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<UserMessageDelegate> create(
            Provider<SharedStorage> storageProvider) {
        return new UserMessageDelegate_MembersInjector(storageProvider);
    }

    @Override
    public void injectMembers(UserMessageDelegate instance) {
        injectStorage(instance, storageProvider.get());
    }

    // A plain field write with no null check, and a second call overwrites the first value. The
    // field must be visible within this package for the assignment to compile.
    public static void injectStorage(UserMessageDelegate instance, SharedStorage storage) {
        instance.storage = storage;
    }
}
