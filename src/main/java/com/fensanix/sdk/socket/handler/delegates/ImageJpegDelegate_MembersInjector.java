/*
 * Sets the SharedStorage member on an ImageJpegDelegate created elsewhere, such as by
 * ImageJpegDelegate_Factory.newInstance, which does not set storage.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class ImageJpegDelegate_MembersInjector implements MembersInjector<ImageJpegDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public ImageJpegDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(ImageJpegDelegate instance) {
        // The provider is read on each call, so calling this again sets the member again from the
        // provider's current result.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }

    public static MembersInjector<ImageJpegDelegate> create(Provider<SharedStorage> storageProvider) {
        return new ImageJpegDelegate_MembersInjector(storageProvider);
    }
}
