/*
 * Sets the SharedStorage member on an ImageGifDelegate that already exists, such as one returned
 * by ImageGifDelegate_Factory.newInstance without storage.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class ImageGifDelegate_MembersInjector implements MembersInjector<ImageGifDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public ImageGifDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(ImageGifDelegate instance) {
        // The provider is asked anew on each call, so injecting twice sets the member twice.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }

    public static MembersInjector<ImageGifDelegate> create(Provider<SharedStorage> storageProvider) {
        return new ImageGifDelegate_MembersInjector(storageProvider);
    }
}
