/*
 * Sets the SharedStorage member on a DocumentZipDelegate built elsewhere, such as by
 * DocumentZipDelegate_Factory.newInstance, which leaves that member unset.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class DocumentZipDelegate_MembersInjector implements MembersInjector<DocumentZipDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public DocumentZipDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(DocumentZipDelegate instance) {
        // The provider is read on every call, so repeated injection sets the member again from
        // whatever the provider then returns.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }

    public static MembersInjector<DocumentZipDelegate> create(Provider<SharedStorage> storageProvider) {
        return new DocumentZipDelegate_MembersInjector(storageProvider);
    }
}
