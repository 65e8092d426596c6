/*
 * Sets the SharedStorage member on an ImagePngDelegate that already exists, such as one built by
 * ImagePngDelegate_Factory.newInstance without storage.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class ImagePngDelegate_MembersInjector implements MembersInjector<ImagePngDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public ImagePngDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(ImagePngDelegate instance) {
        // Each call draws a new value from the provider, so injecting the same object twice sets
        // the member twice.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }

    public static MembersInjector<ImagePngDelegate> create(Provider<SharedStorage> storageProvider) {
        return new ImagePngDelegate_MembersInjector(storageProvider);
    }
}
