/*
 * Fills the storage field of an ImageUniversalDelegate that already exists. Each injectMembers
 * call reads a SharedStorage from its provider and hands the assignment to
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
public final class ImageUniversalDelegate_MembersInjector implements MembersInjector<ImageUniversalDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public ImageUniversalDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<ImageUniversalDelegate> create(
            Provider<SharedStorage> storageProvider) {
        return new ImageUniversalDelegate_MembersInjector(storageProvider);
    }

    // Uses the supertype's static injectStorage because the field is declared on
    // UserMessageDelegate. Calling this again replaces whatever storage was set before.
    @Override
    public void injectMembers(ImageUniversalDelegate instance) {
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }
}
