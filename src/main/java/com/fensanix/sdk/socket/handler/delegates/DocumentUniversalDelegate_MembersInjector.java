/*
 * Sets the SharedStorage member on a DocumentUniversalDelegate that already exists, such as one
 * built by DocumentUniversalDelegate_Factory.newInstance, which leaves storage unset.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

public final class DocumentUniversalDelegate_MembersInjector implements MembersInjector<DocumentUniversalDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public DocumentUniversalDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(DocumentUniversalDelegate instance) {
        // Each call draws a new value from the provider, so injecting the same object twice sets
        // the member twice.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }

    public static MembersInjector<DocumentUniversalDelegate> create(Provider<SharedStorage> storageProvider) {
        return new DocumentUniversalDelegate_MembersInjector(storageProvider);
    }
}
